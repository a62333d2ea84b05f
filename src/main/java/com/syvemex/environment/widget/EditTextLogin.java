/*
 * A compound login input field that inflates a layout holding a hint icon and an EditText, then
 * sets up the EditText for one of several input modes. The constructor reads the hint image, hint
 * text and mode code from XML attributes into fields before calling initView, because initView
 * applies those fields to the inflated children. initEtInputType turns the mode code into an input
 * type, length filter or key listener. setInputType lets callers switch modes later and reapplies
 * the setup.
 */
package com.syvemex.environment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvemex.environment.R;

public class EditTextLogin extends FrameLayout {
    private ImageView iv_hint_img;
    private EditText et_text;

    /**
     * Mode codes compared against the integer read from the etl_input_type attribute; -1 is the
     * default when the attribute is absent.
     */
    public static final int INTPUTTYPE_TEXT = -1;
    public static final int INTPUTTYPE_PW = 1;
    public static final int INTPUTTYPE_TEL = 2;
    public static final int INTPUTTYPE_COMPANY_NAME = 3;
    public static final int INTPUTTYPE_COMPANY_SOCIETYCODE = 4;
    public static final int INTPUTTYPE_VCODE = 5;

    private int hint_img;
    private String hint_text;
    private int intputType = INTPUTTYPE_TEXT;

    public EditTextLogin(Context context) {
        this(context, null);
    }

    public EditTextLogin(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextLogin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute is read at its index in R.styleable.edittextlogin.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.edittextlogin);
        // -999 is the fallback when no hint image is given, and initView passes it unchanged to
        // setImageResource.
        hint_img = a.getResourceId(R.styleable.edittextlogin_etl_hint_img, -999);
        hint_text = a.getString(R.styleable.edittextlogin_etl_hint_text);
        intputType = a.getInteger(R.styleable.edittextlogin_etl_input_type, INTPUTTYPE_TEXT);
        // The values are already copied into fields, so the TypedArray can be released before
        // initView uses them.
        a.recycle();
        initView(context);
    }

    /**
     * Only the phone, company name and society code branches replace the filters, so a later
     * switch to another mode keeps whatever filters were set earlier. A code matching no branch
     * leaves the EditText as inflated.
     */
    private void initEtInputType() {
        if (intputType == INTPUTTYPE_TEXT) {
            et_text.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        } else if (intputType == INTPUTTYPE_PW) {
            et_text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (intputType == INTPUTTYPE_TEL) {
            et_text.setInputType(InputType.TYPE_CLASS_PHONE);
            // LengthFilter truncates input, so pasting 12 digits keeps only the first 11.
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            et_text.setFilters(filters);
        } else if (intputType == INTPUTTYPE_COMPANY_NAME) {
            setINTPUTTYPE_COMPANY_NAME();
        } else if (intputType == INTPUTTYPE_COMPANY_SOCIETYCODE) {
            setINTPUTTYPE_COMPANY_SOCIETYCODE();
        } else if (intputType == INTPUTTYPE_VCODE) {
            et_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    private void setINTPUTTYPE_COMPANY_NAME() {
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};//公司名称最长建议为30
        et_text.setFilters(filters);
        et_text.setInputType(InputType.TYPE_CLASS_TEXT);
    }


    private void setINTPUTTYPE_COMPANY_SOCIETYCODE() {
        InputFilter[] filters = {new InputFilter.LengthFilter(22)};//信用代码最长应该为22
        et_text.setFilters(filters);
        // Typed characters are limited to ASCII letters and digits. setKeyListener also takes the
        // field's input type from getInputType below, so the keyboard treats it as password text.
        et_text.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                String numberChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" + "1234567890";
                return numberChars.toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }

    public EditText getEditText() {
        return et_text;
    }

    public String getInputText() {
        // Trimmed text, so "  abc " returns "abc"; null only if initView has not yet assigned the
        // EditText.
        return et_text != null ? et_text.getText().toString().trim() : null;
    }

    public void initView(Context context) {
        // attachToRoot is true, so the layout's children become children of this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_edittextlogin, this, true);
        iv_hint_img = view.findViewById(R.id.iv_hint_img);
        et_text = view.findViewById(R.id.et_text);
        iv_hint_img.setImageResource(hint_img);
        et_text.setHint(hint_text);
        initEtInputType();
    }

    /**
     * Re-runs the whole mode setup on the existing EditText.
     */
    public void setInputType(int intputType) {
        this.intputType = intputType;
        initEtInputType();
    }
}

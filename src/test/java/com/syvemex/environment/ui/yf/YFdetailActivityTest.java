/*
 * Robolectric test of the ticket detail screen built for ticket "T1". After login it waits for the
 * two waste rows, then checks the ticket's header fields, the count line that matches those rows,
 * and the first row's fields.
 */
package com.syvemex.environment.ui.yf;

import static com.syvemex.environment.ui.yf.CompanyInfoActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvemex.environment.R;
import com.syvemex.environment.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class YFdetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void ticketFieldsAndItsWasteItems() {
        CompanyInfoActivityTest.login();
        // "trece" is the key that the ticket list puts on the intent when a row is clicked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YFdetailActivity.class).putExtra("trece", "T1");
        YFdetailActivity a = Robolectric.buildActivity(YFdetailActivity.class, intent).setup().get();
        RecyclerView rows = a.findViewById(R.id.c_list_view);
        // The header fields are read only after the rows arrive, on the assumption that both come
        // from the same load.
        ServerRule.await(() -> rows.getChildCount() == 2);
        assertEquals("联单编号：LD-370102-0001", a.tvLd.getText().toString());
        assertEquals("运输单位：齐鲁医废转运有限公司", a.tvRunCompany.getText().toString());
        assertEquals("押运员：    刘押运", a.tvRunYDriver.getText().toString());
        assertEquals("车牌：        鲁A·D1234", a.tvRunCarNumber.getText().toString());
        assertEquals("接受单位：济南环科医疗废物处置有限公司", a.tvRecCompany.getText().toString());
        assertEquals("联系电话：0531-5550121", a.tvRecPhone.getText().toString());
        // 共计2条 matches the two children awaited above.
        assertEquals("共计2条", a.total.getText().toString());

        View item = rows.getChildAt(0);
        assertEquals("危废编号：HW370102001", text(item, R.id.yFWasterName));
        assertEquals("危废代码：841-001-01", text(item, R.id.tv_waste_code));
        assertEquals("危废重量：12.5KG", text(item, R.id.tv_waste_amount));
        assertEquals("特性：        感染性", text(item, R.id.tv_waste_feature));
        assertEquals("产生单位：历下示范医院", text(item, R.id.tv_waste_company));
        // The time stamp's date is three days back, from day(3), which also supplies the start of
        // the last-three-days range in the other tests.
        assertEquals("入库人员：赵护士    " + CompanyInfoActivityTest.day(3) + " 08:30:00", text(item, R.id.tv_waste_person_info));
    }
}

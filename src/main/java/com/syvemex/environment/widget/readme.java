package com.syvemex.environment.widget;

/**
 * 自定义view 规则 ：
 * 1.继承view
 * 2.views有几种,可以根据项目请求一一选择.
 * 3.自定义属性,可以考虑在values建立一个attr属性值为你的类名,然后再给定属性值
 * 4.例如
      <declare-styleable name="title_bar_style">
         <attr name="title_bar_background" format="color"/>   - format 给定值类型
         <attr name="co_title_text" format="string" />
     </declare-styleable>

 5.自定义属性例如
      <declare-styleable name="co_title_bar_style">
      <attr format="string" name="title_right_text"/>
      </declare-styleable>
     属性名为类名_属性

 6.导入属性集合
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.co_title_bar_style);
 7.取值
      mRightText = ta.getString(R.styleable.co_title_bar_style_title_right_text);
 8.强制回收
      ta.recycle();
 9.(可选项)最后重写布局回执策略....



 */
public class readme {
}

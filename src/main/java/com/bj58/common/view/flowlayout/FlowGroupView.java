/*
 * Arranges its children left to right in rows, starting a new row when the next child plus its
 * margins would overflow the available width, and sizes itself to the widest row and the summed
 * row heights. onMeasure rebuilds the shared rows and rowHeights lists from scratch on every pass,
 * and onLayout only reads them, so a layout must follow a measure that saw the same children.
 * Every child's layout params must be MarginLayoutParams, because both passes cast to that type.
 */
package com.bj58.common.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:动态添加标签，自适应高度，一行放不下自动换行
 */
public class FlowGroupView extends ViewGroup {
	/**
	 * Children grouped by row in child order; index i here matches index i in rowHeights.
	 */
	private List<List<View>> rows = new ArrayList<List<View>>();
	private List<Integer> rowHeights = new ArrayList<>();
	private String tag = "TAG";
	private int spacing = 0;
	/**
	 * When true, onLayout positions only the first row, while onMeasure still counts every row's
	 * height.
	 */
	private boolean usedInViewPager;

	public FlowGroupView(Context context) {
		super(context);
	}

	public FlowGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 是否在viewpager中展示，展示就只显示一行
	 */
	public void setUsedInViewPager(boolean value) {
		usedInViewPager = value;
	}

	/**
	 * Gives children inflated from XML the MarginLayoutParams that onMeasure and onLayout cast to.
	 */
	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new ViewGroup.MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		List rowViews = new ArrayList();
		int rowCount = rows.size();

		// 在viewpager中最多只布局一行
		final int row;
		// Example: with the flag, 3 rows give 1 and 0 rows give 0; without it, all rows are laid
		// out.
		row = usedInViewPager ? (rowCount > 1 ? 1 : rowCount) : rowCount;

		int topHeight = 0;
		for (int i = 0; i < row; i++) {
			rowViews = rows.get(i);
			int rowViewHeight = rowHeights.get(i);
			int rowViewSize = rowViews.size();

			int lastRight = 0;
			for (int j = 0; j < rowViewSize; j++) {
				View child = (View) rowViews.get(j);
				int childRight;
				int childBottom;
				if (child.getVisibility() != GONE) {
					MarginLayoutParams params = (MarginLayoutParams) child
							.getLayoutParams();

					// childRight and childBottom hold the left and top edges, and childLeft and
					// childTop hold the right and bottom ones. Padding and the l and t arguments
					// are not applied.
					childRight = params.leftMargin + lastRight;
					childBottom = params.topMargin + topHeight;
					int childLeft = childRight + child.getMeasuredWidth();
					int childTop = childBottom + child.getMeasuredHeight();
					child.layout(childRight, childBottom, childLeft, childTop);
					lastRight += child.getMeasuredWidth() + params.rightMargin
							+ params.leftMargin;
				}
			}
			topHeight += rowViewHeight;
		}

	}

	/**
	 * 测量child的宽，高，并按行分组保存child和行高。
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.rows.clear();
		this.rowHeights.clear();
		int maxWidthAndheight = 0;
		int usedWidth = 0;
		int usedHeight = 0;
		int currentRowMaxHeight = 0;
		List childViews;
		childViews = new ArrayList();
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);// AT_MOST、EXACTLY和UNSPECIFIED
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);// AT_MOST、EXACTLY和
												   // UNSPECIFIED

		int selfMeasureWidth = MeasureSpec.getSize(widthMeasureSpec);
		int selfMeasureHeight = MeasureSpec.getSize(heightMeasureSpec);
		measureChildren(selfMeasureWidth,selfMeasureHeight);
		int count = this.getChildCount();

		for (int i = 0; i < count; ++i) {
			View child = this.getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);

			//获取child的曝露margin对象
			MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
			//计算child含边距的宽，高
			int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
			int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
			// The test is strictly greater, so a child that fills the width exactly stays in the
			// row. A first child wider than the width wraps at once and leaves an empty row of
			// height 0 ahead of it.
			if (childWidth + usedWidth > selfMeasureWidth) { //换行
				//设置当前的最大宽度
				maxWidthAndheight = Math.max(maxWidthAndheight, usedWidth);
				//添加宽度占满的行View数组childViews
				this.rows.add(childViews);
				//添加行高
				this.rowHeights.add(currentRowMaxHeight);
				childViews = new ArrayList<>();
				childViews.add(child);
				//更新usedWidth
				usedWidth = childWidth;
				//更新行高
				usedHeight += currentRowMaxHeight;
			}else{	//不换行
				currentRowMaxHeight = Math.max(currentRowMaxHeight, childHeight);
				childViews.add(child);
				usedWidth += childWidth;
				// Carrying the row maximum in childHeight lets the last-child step and the
				// assignment below both use the row's height.
				childHeight = currentRowMaxHeight;
			}
			// The last child adds the open row's height and widens the result to that row if it is
			// the widest.
			if (i == (count-1)) {
				maxWidthAndheight = Math.max(maxWidthAndheight, usedWidth);
				usedHeight += childHeight;
			}
			// After a wrap, this seeds the new row's maximum with the wrapping child's own height.
			currentRowMaxHeight = childHeight;
		}
		// The open row is stored only here, so rows always ends with it, even with no children
		// (one empty row of height 0). Example: width 300 and children of 120/40, 120/50 and
		// 120/30 (width/height with margins) give rows [[a,b],[c]], heights [50,30], width 240 and
		// height 80.
		this.rowHeights.add(currentRowMaxHeight);
		this.rows.add(childViews);
		// EXACTLY keeps the parent's size; AT_MOST and UNSPECIFIED use the widest row and the
		// total row height.
		int selfMeasureWidth1 = widthMode == MeasureSpec.EXACTLY ? selfMeasureWidth: maxWidthAndheight;
		int selfMeasureHeight1 = heightMode == MeasureSpec.EXACTLY ? selfMeasureHeight: usedHeight;
		this.setMeasuredDimension(selfMeasureWidth1, selfMeasureHeight1);
	}
}

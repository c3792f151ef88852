/*
 * Hosts a scrollable row of statistic tabs and a frame that shows one ranking table at a time. The
 * constructor builds nine TechnicalChildView pages with orderId 1 to 9; each sends its own request
 * as it is built. It then inflates one tab per entry of the technical_statistics string array and
 * selects the first. Tab i carries tag i and shows children.get(i), so tabViews and children share
 * indexes. The more button scrolls the tab strip forward by one tab.
 */
package cn.britenor.android.baseketball.page;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.ui.base.BaseView;
import cn.britenor.android.baseketball.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TechnicalView extends BaseView {


	/**
	 * 容器
	 */
	private HorizontalScrollView scrollView;

	/**
	 * 容器
	 */
	private LinearLayout tabContainer;

	/**
	 * 内容容器
	 */
	private FrameLayout contentContainer;

	/**
	 * tab视图
	 */
	private TextView tabView;

	/**
	 * 选择的tab视图
	 */
	private TextView selectedTab;

	/**
	 * 更多
	 */
	private ImageButton moreButton;

	/**
	 * tab list
	 */
	private List<TextView> tabViews = null;
	/**
	 * 比赛Id
	 */
	private int  competitionId;

	private List<BaseView> children;

	/**
	 * Both lists are created before addChildViews, because that method fills them and reads
	 * tabViews.
	 */
	public TechnicalView(Context context, int contentViewId, int cid) {
		super(context, contentViewId);
		this.competitionId = cid;
		tabViews = new ArrayList<>();
		children = new ArrayList<>();
		addChildViews();
	}

	@Override
	public void initView(View viewParent) {
		scrollView = viewParent.findViewById(R.id.hsv_content);
		tabContainer = viewParent.findViewById(R.id.ll_content);
		moreButton = viewParent.findViewById(R.id.btn_more);
		contentContainer=viewParent.findViewById(R.id.fl_content);
	}

	@Override
	public void initData() {

		// The loop finds the first tab that starts at or after the current scroll. For example,
		// with tab lefts 0, 120 and 240, scrollX 0 matches tab 0 exactly and scrolls to 120, while
		// scrollX 60 reaches tab 1 and scrolls to 120.
		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int child = tabContainer.getChildCount();

				for (int i = 0; i < child; i++) {
					View view = tabContainer.getChildAt(i);
					int sx = scrollView.getScrollX();
					int left = view.getLeft();
	               // A tab that starts exactly at the scroll position is already aligned, so the
	               // strip moves on to the next tab.
	               if((sx==left)&&(i<child-1)) {
					   scrollView.smoothScrollTo(tabContainer.getChildAt(i + 1).getLeft(), 0);
					   break;
				   }
					// Both checks skip the last index. With the three tabs above and scrollX 240,
					// neither check passes and the button does nothing.
					if ((sx<left)&&(i<child-1)) {
						scrollView.smoothScrollTo(tabContainer.getChildAt(i).getLeft(), 0);
						break;
					}
				}
			}
		});

	}

	/**
	 * 添加子页面
	 */
	public void addChildViews() {
		// Child order follows orderId and must match the string array's tab order. An array longer
		// than nine entries would produce a tab whose index is past the end of children.
		children.add(new TechnicalChildView(getContext(),R.layout.view_technical_child,"出场次数","总得分","场均得分",competitionId,1));
		children.add(new TechnicalChildView(getContext(),R.layout.view_technical_child,"出场次数","总篮板","场均篮板",competitionId,2));
		children.add(new TechnicalChildView(getContext(),R.layout.view_technical_child,"出场次数","总助攻","场均助攻",competitionId,3));
		children.add(new TechnicalChildView(getContext(),R.layout.view_technical_child,"出场次数","总抢断","场均抢断",competitionId,4));
		children.add(new TechnicalChildView(getContext(),R.layout.view_technical_child,"出场次数","总盖帽","场均盖帽",competitionId,5));
		// Efficiency has no third column, so its null third title hides that label.
		children.add(new TechnicalChildView(getContext(),R.layout.view_technical_child,"出场次数","效率",null,competitionId,6));
		children.add(new TechnicalChildView(getContext(),R.layout.view_technical_child,"投篮命中数","投篮出手数","命中率",competitionId,7));
		children.add(new TechnicalChildView(getContext(),R.layout.view_technical_child,"3分命中数","3分出手数","命中率",competitionId,8));
		children.add(new TechnicalChildView(getContext(),R.layout.view_technical_child,"出场次数","总失误","场均失误",competitionId,9));
		//创建标签
		createTabs();
		//默认选中第一个
		selectDefaultTab();
	}

	/***************************************** Actions * * * ! ***************************************/
	private void showChild(int position) {
		// Views are removed first because each child's view is reused across selections, and
		// Android does not add a view that still has a parent.
		contentContainer.removeAllViews();
		contentContainer.addView(children.get(position).getView());
	}

	private void selectDefaultTab() {
		// This assumes the string array has at least one entry. It leaves selectedTab set, so
		// later selections can reset its background.
		TextViewUtils.setBackgroundRes(tabViews.get(0), R.mipmap.selected_bg);
		selectedTab = tabViews.get(0);
		showChild(0);
	}



	/**
	 * 创建标签
	 */
	private void createTabs() {
		String[] stringArray = getContext().getResources().getStringArray(R.array.technical_statistics);
		for (int i = 0; i < stringArray.length; i++) {
			String title = stringArray[i];
			// Each tab gets its own inflated layout. The tabView field is overwritten on every
			// pass and ends up holding the last tab, which is why the listener uses v.
			View view = View.inflate(getContext(), R.layout.view_technical_hsv_item, null);
			tabView = view.findViewById(R.id.btn_technical);
			tabView.setTag(i);
			tabView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The Integer tag is turned into a string here and parsed back in selectTab;
					// for example, tag 3 becomes "3" and then 3.
					selectTab(v.getTag()+"");
				}
			});
			tabView.setText(title);
			tabViews.add(tabView);
			tabContainer.addView(view);
		}
	}

	/**
	 * 选择标签并修改其样式
	 *
	 * @param pagePosition
	 */
	private void selectTab(String pagePosition) {
		// selectedTab is null only before the default tab is chosen.
		if (selectedTab != null) {
			TextViewUtils.setBackgroundRes(selectedTab, R.mipmap.not_selected_bg);
		}
		int po=Integer.valueOf(pagePosition);
		selectedTab=tabViews.get(po);
		showChild(po);
		// Clicking the tab that is already selected resets its background and then sets it again,
		// so it ends up selected and its child view is added once more.
		TextViewUtils.setBackgroundRes(tabViews.get(po), R.mipmap.selected_bg);
	}

}

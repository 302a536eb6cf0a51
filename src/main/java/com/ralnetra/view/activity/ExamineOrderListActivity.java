/*
 * Hosts a tabbed order review screen: a ViewPager holds two review fragments, plus a dispatch
 * fragment that is added only for super or reclaim roles. A row of tab headers stays in sync with
 * the pager through selectJiaLayout, which is called both from header clicks and from the
 * page-change listener. A status filter opens a drop-down built by initSelMoneyData and
 * showSelect. Picking an entry turns its position into a status code and pushes it to each
 * fragment in the pager through refreshData. The filter list must be filled before showSelect
 * reads it, and the filter click handler does this by calling initSelMoneyData first.
 */
package com.ralnetra.view.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralnetra.R;
import com.ralnetra.dialog.popupwindow.IOnDismissListener;
import com.ralnetra.dialog.popupwindow.PopWindow;
import com.ralnetra.utils.DisplayUtil;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.adapter.OrderFragmentPagerAdapter;
import com.ralnetra.view.adapter.SelectItemAdapter;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.view.fragment.DispatchOrderFragment;
import com.ralnetra.view.fragment.ExamineOrderEFragment;
import com.ralnetra.view.fragment.ExamineOrderJiaFragment;
import com.ralnetra.xiaoBaiLong.databinding.ActivityExamineListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核订单列表
 */
public class ExamineOrderListActivity extends BaseActivity<ActivityExamineListBinding> {

    private static final String TAG = "ActivitySellGoodsList";
    /**
     * Holds the drop-down opened by the most recent showSelect call so that its item click handler
     * can dismiss it.
     */
    private PopWindow popWindow;

    /**
     * Filter labels, in the order that fixes the status codes: a row's position minus one is sent
     * to the fragments, so 全部 at row 0 gives -1.
     */
    private List<String> dataSelList;

    /**
     * Current filter passed to refreshData; -1 is what the 全部 row produces, so the starting value
     * matches that entry.
     */
    int status = -1;
    private List<Fragment> fragmentList;
    private DispatchOrderFragment dispatchOrderFragment;
    private ExamineOrderJiaFragment examineOrderJiaFragment;
    private ExamineOrderEFragment examineOrderEFragment;

    /**
     * Mirrors the index reported by onPageSelected, which fires for swipes and for header clicks
     * that change the page.
     */
    private int pageSelectedPosition = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_examine_list;
    }


    @Override
    public void initData() {
        fragmentList = new ArrayList<>();

        examineOrderJiaFragment = new ExamineOrderJiaFragment();
        examineOrderEFragment = new ExamineOrderEFragment();
        dispatchOrderFragment = new DispatchOrderFragment();


        fragmentList.add(examineOrderJiaFragment);
        fragmentList.add(examineOrderEFragment);
        // The dispatch page exists only for these roles; otherwise its header and viewThird are
        // hidden so the header row matches the two pages in the pager.
        if (PersistentInMemory.getInstance().isSuperRole() || PersistentInMemory.getInstance().isReclaimRole()){
            fragmentList.add(dispatchOrderFragment);
        }else {
            getMBinding().viewThird.setVisibility(View.GONE);
            getMBinding().aroRlDLayout.setVisibility(View.GONE);
        }

        OrderFragmentPagerAdapter adapter = new OrderFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        getMBinding().aroViewpager.setAdapter(adapter);
        getMBinding().aroViewpager.setOffscreenPageLimit(fragmentList.size()); // every page exists, so the filter can refresh each


        getMBinding().aroIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Flips the arrow up and refills the labels before showSelect, which reads dataSelList and
        // would find it null if initSelMoneyData had not run.
        getMBinding().aroTvExamineType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelDrawablesRight(getMBinding().aroTvExamineType, R.mipmap.slices_top);
                initSelMoneyData();
                showSelect((TextView) v);
            }


        });

        //页面切换
        getMBinding().aroViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageSelectedPosition = position;
                selectJiaLayout(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Each header moves the pager and highlights itself at once; when the page actually
        // changes, onPageSelected applies the same highlight again, with the same result.
        getMBinding().aroRlJiaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMBinding().aroViewpager.setCurrentItem(0);
                selectJiaLayout(0);
            }
        });


        getMBinding().aroRlWaitELayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMBinding().aroViewpager.setCurrentItem(1);
                selectJiaLayout(1);
            }
        });


        // Reachable only when the dispatch header is visible, that is for the roles that add the
        // third page.
        getMBinding().aroRlDLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMBinding().aroViewpager.setCurrentItem(2);
                selectJiaLayout(2);
            }
        });

    }


    /**
     * Resets all three headers to gray_6 with hidden underlines, then marks just the given index
     * with gray_3 and its underline; an index outside 0 to 2 leaves every header unselected.
     */
    private void selectJiaLayout(int index){
        getMBinding().aroLineJia.setVisibility(View.GONE);
        getMBinding().aroTvJia.setTextColor(getResources().getColor(R.color.gray_6));
        getMBinding().aroLineE.setVisibility(View.GONE);
        getMBinding().aroTvE.setTextColor(getResources().getColor(R.color.gray_6));
        getMBinding().aroLineD.setVisibility(View.GONE);
        getMBinding().aroTvD.setTextColor(getResources().getColor(R.color.gray_6));

        switch (index){
            case 0:
                getMBinding().aroLineJia.setVisibility(View.VISIBLE);
                getMBinding().aroTvJia.setTextColor(getResources().getColor(R.color.gray_3));
                break;
            case 1:
                getMBinding().aroLineE.setVisibility(View.VISIBLE);
                getMBinding().aroTvE.setTextColor(getResources().getColor(R.color.gray_3));
                break;
            case 2:
                getMBinding().aroLineD.setVisibility(View.VISIBLE);
                getMBinding().aroTvD.setTextColor(getResources().getColor(R.color.gray_3));
                break;
            default:
                break;
        }

    }
    /**
     * 选择
     */
    public void showSelect(final TextView view) {
        View v = View.inflate(this, R.layout.pop_list, null);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // pos is the list index of the label currently shown on the anchor, or -1 when the text is
        // empty or not in the list; the adapter gets it as the preselected row, and the list
        // scrolls there or falls back to row 0.
        String s = view.getText().toString();
        int pos = -1;
        if (!TextUtils.isEmpty(s)) {
            pos = dataSelList.indexOf(s);
        }
        SelectItemAdapter adapter = new SelectItemAdapter(this, dataSelList, pos);

        adapter.setOnItemClickListener(new SelectItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int potions) {
                // Maps the row to a status code: rows 0 to 3 give -1, 0, 1 and 2, for example 已拒绝
                // at row 2 gives 1.
                status = potions - 1;
                popWindow.dismiss();
                String s = dataSelList.get(potions);
                view.setText(s);
                setSelDrawablesRight(view, R.mipmap.slices_bottom);

                //刷新订单内容

                examineOrderJiaFragment.refreshData(status);
                examineOrderEFragment.refreshData(status);

                // Same role check as initData, so the dispatch fragment is refreshed just when it
                // was added to the pager.
                if (PersistentInMemory.getInstance().isSuperRole() || PersistentInMemory.getInstance().isReclaimRole()){
                    dispatchOrderFragment.refreshData(status);
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(pos < 0 ? 0 : pos);

        popWindow = new PopWindow.Builder(this)
                .setStyle(PopWindow.PopWindowStyle.PopDown)
                .setView(v)
                .show(view);

        // Restores the down arrow whenever the popup is dismissed, not only after a pick.
        popWindow.setIOnDismissListener(new IOnDismissListener() {
            @Override
            public void onDismiss() {
                setSelDrawablesRight(view, R.mipmap.slices_bottom);
            }
        });
    }

    /**
     * Sets the given resource as the right compound drawable of view and clears the other three
     * sides, with a 5 dp gap converted to pixels; a null view is ignored.
     */
    private void setSelDrawablesRight(TextView view, int intId) {
        if (view == null) {
            return;
        }
        Drawable drawableRight = getResources().getDrawable(intId);
//调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        view.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5f));
        view.setCompoundDrawables(null, null, drawableRight, null);

    }

    /**
     * 初始化选择订单数据
     */
    public void initSelMoneyData() {
        // Reuses and clears the list so that repeated filter clicks do not append the labels
        // twice; the order of the four adds fixes the status mapping in showSelect.
        if (dataSelList == null) {
            dataSelList = new ArrayList<>();
        } else {
            dataSelList.clear();
        }

        dataSelList.add("全部");
        dataSelList.add("待审核");
        dataSelList.add("已拒绝");
        dataSelList.add("已通过");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

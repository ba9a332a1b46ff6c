/*
 * Shows a three-level category picker as a window that covers the top three quarters of the
 * screen. The category tree arrives as JSON in the "response" extra and is parsed once. A
 * horizontal list shows the first level, a list shows the second level of the chosen tab, and a
 * grid shows the third level of the chosen row. Taps on the upper two levels update the selection
 * indices, rewrite the choosed flags through cleanChoose and swap the lower adapters' data. A grid
 * tap returns the chosen path and its categoryId, then closes the window.
 */
package com.quanora.material.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.widget.HorizontalListView;
import com.quanora.core.widget.NoScrollGridView;
import com.quanora.material.R;
import com.quanora.material.main.adapter.MainHorizontalAdapter;
import com.quanora.material.main.adapter.MainLeftPopWindowAdapter;
import com.quanora.material.main.adapter.MainRightGridAdapter;
import com.quanora.material.main.bean.MainListResp;

public class MainListPopActivity extends BaseActivity {
    @Bind(R.id.horzional_listview)
    HorizontalListView horzionalListview;
    @Bind(R.id.lv_main)
    ListView lvMain;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.root_layout)
    LinearLayout rootLayout;
    @Bind(R.id.gridview)
    NoScrollGridView gridview;
    @Bind(R.id.top)
    View top;

    /**
     * This parsed tree backs all three adapters, and its choosed flags are rewritten in place on
     * each selection.
     */
    MainListResp searchGoodsResp;
    MainHorizontalAdapter horzionalListviewAdapter;
    private Gson gson;
    private String response;
    private MainLeftPopWindowAdapter mainAdapter;
    private MainRightGridAdapter moreAdapter;

    /**
     * These hold the selected index at the first, second and third level. All three start at 0,
     * which matches the entries preselected in initView.
     */
    private int currentchoose1,currentchoose2,currentchoose3=0;//筛选时选中的tab

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainlistpop_dialog);

        ButterKnife.bind(this);

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window height is the display height minus a quarter, for example 1920 - 480 = 1440.
        // Gravity 48 is Gravity.TOP, so the window hangs from the top edge.
        p.height = display.getHeight()-display.getHeight()/4;
        p.width = display.getWidth();
        p.gravity = 48;
        getWindow().setAttributes(p);
        setSteepStatusBar(false);
        gson=new Gson();
        response=getIntent().getStringExtra("response");
        // Without the JSON extra there is no tree to show, so the activity closes before initView
        // runs.
        if(response==null){
            finish();
            return;
        }
        searchGoodsResp=gson.fromJson(response,MainListResp.class);
        initView();

    }





    private void initView() {
        //默认选中第一个
        searchGoodsResp.getData().get(0).setChoosed(true);
        searchGoodsResp.getData().get(0).getCategoryList().get(0).setChoosed(true);
        searchGoodsResp.getData().get(0).getCategoryList().get(0).getCategoryList().get(0).setChoosed(true);

        horzionalListviewAdapter=new MainHorizontalAdapter(mContext);
        horzionalListviewAdapter.setDatas(searchGoodsResp.getData());
        horzionalListview.setAdapter(horzionalListviewAdapter);
        horzionalListview.setVisibility(View.VISIBLE);

        mainAdapter=new MainLeftPopWindowAdapter(mContext);
        mainAdapter.setDatas(searchGoodsResp.getData().get(0).getCategoryList());
        lvMain.setAdapter(mainAdapter);

        moreAdapter=new MainRightGridAdapter(mContext);
        moreAdapter.setDatas(searchGoodsResp.getData().get(0).getCategoryList().get(0).getCategoryList());
        gridview.setAdapter(moreAdapter);

        horzionalListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a new tab resets the second level to its first row, and the grid
                // switches to that row's children.
                currentchoose1=position;
                currentchoose2=0;
                cleanChoose(position,0,0);
                mainAdapter.setDatas(searchGoodsResp.getData().get(currentchoose1).getCategoryList());
                moreAdapter.setDatas(searchGoodsResp.getData().get(currentchoose1).getCategoryList().get(0).getCategoryList());
                horzionalListviewAdapter.notifyDataSetChanged();
                mainAdapter.notifyDataSetChanged();
                moreAdapter.notifyDataSetChanged();

            }
        });
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a row keeps the current tab and marks the row's first child. For
                // example, tab 1 with row 3 calls cleanChoose(1, 3, 0).
                currentchoose2=position;
                cleanChoose(currentchoose1,position,0);
                moreAdapter.setDatas(searchGoodsResp.getData().get(currentchoose1).getCategoryList().get(currentchoose2).getCategoryList());
                mainAdapter.notifyDataSetChanged();
                moreAdapter.notifyDataSetChanged();
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentchoose3=position;
                Intent intent=new Intent();
                intent.putExtra("currentchoose1",currentchoose1);
                intent.putExtra("currentchoose2",currentchoose2);
                intent.putExtra("currentchoose3",currentchoose3);
                // The categoryId is read with the same three indices that are returned, so the
                // caller gets both the path and the id of the chosen leaf.
                intent.putExtra("categoryId",searchGoodsResp.getData().get(currentchoose1).getCategoryList().get(currentchoose2).getCategoryList().get(currentchoose3).getCategoryId());
                // Only this path sets a result. Closing by back press, by an outside touch or
                // through the top view leaves the default canceled result.
                setResult(200,intent);
                finish();

            }
        });
    }

    /**
     * 根据index1、index2和index3下标来选中item
     */
    private void cleanChoose(int index1,int index2,int index3) {
        // Clears every choosed flag on all three levels, then marks only the path index1, index2,
        // index3. For example, cleanChoose(2, 0, 0) marks tab 2, its first row and that row's
        // first child.
        for (int i=0;i<searchGoodsResp.getData().size();i++){
            searchGoodsResp.getData().get(i).setChoosed(false);
            for (int j=0;j<searchGoodsResp.getData().get(i).getCategoryList().size();j++){
                searchGoodsResp.getData().get(i).getCategoryList().get(j).setChoosed(false);
                for (int k=0;k<searchGoodsResp.getData().get(i).getCategoryList().get(j).getCategoryList().size();k++){
                    searchGoodsResp.getData().get(i).getCategoryList().get(j).getCategoryList().get(k).setChoosed(false);
                }
            }
        }
        // The chosen row must have at least one child, because the callers always pass 0 for
        // index3.
        searchGoodsResp.getData().get(index1).setChoosed(true);
        searchGoodsResp.getData().get(index1).getCategoryList().get(index2).setChoosed(true);
        searchGoodsResp.getData().get(index1).getCategoryList().get(index2).getCategoryList().get(index3).setChoosed(true);

    }

    /**
     * Tapping the top view closes the picker directly, without the dialog animations.
     */
    @OnClick(R.id.top)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top:
                finish();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only a press that starts outside the window closes it. All other touches fall through to
        // the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isOutOfBounds(this, event)) {
                saveDataAndFinish();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        // A touch counts as outside only when it lies beyond the window touch slop on some side.
        // With a slop of 16, y = -20 is outside, while y = -10 is not.
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void onBackPressed() {
        // Finishes with the dialog animations first; the default back handling then runs on the
        // already finishing activity.
        saveDataAndFinish();
        super.onBackPressed();
    }

    private void saveDataAndFinish() {
        finish();
        overridePendingTransition(R.anim.dialog_open, R.anim.dialog_close);
    }
}

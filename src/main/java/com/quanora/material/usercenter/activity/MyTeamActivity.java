/*
 * Shows the user's team: its name, the user's role, the member count, the pending-application
 * count, and two bar charts of orders and of members per date. onCreate binds the views, registers
 * on the default EventBus, sets placeholder labels, then sends the leader check followed by the
 * team-detail request. A successful detail response is kept in teamDetailResp and triggers the
 * member-chart and order-chart requests. The leader response decides whether the title's leave
 * action shows, which role label appears, whether the member count is clickable and whether the
 * pending count is visible. teamDetailResp is read by the leave dialog and the refresh event as
 * well, and those readers check it for null because it may not have arrived yet.
 */
package com.quanora.material.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.AppManager;
import com.quanora.core.util.ToastUtil;
import com.quanora.core.widget.common.CommonDrawableTopTextview;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.dialog.TeamDialog;
import com.quanora.material.R;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.usercenter.bean.IsTeamLeaderResp;
import com.quanora.material.usercenter.bean.TeamDetailResp;
import com.quanora.material.usercenter.bean.TeamOrderResp;
import com.quanora.material.usercenter.bean.TeamPeopleResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamActivity extends BaseActivity {

    @Bind(R.id.common_title)
    CommonTitle commonTitle;
    @Bind(R.id.team_name)
    CommonDrawableTopTextview teamName;
    @Bind(R.id.team_type)
    CommonDrawableTopTextview teamType;
    @Bind(R.id.team_num)
    CommonDrawableTopTextview teamNum;
    @Bind(R.id.team_status)
    CommonDrawableTopTextview teamStatus;
    @Bind(R.id.order)
    BarChart order;
    @Bind(R.id.people)
    BarChart people;

    /**
     * Created in initView and used by every response callback, so initView must run before any
     * request is sent; onCreate keeps that order.
     */
    private Gson gson;
    /**
     * Holds the last parsed detail response whatever its code, and stays null until the first one
     * arrives.
     */
    private TeamDetailResp teamDetailResp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);
        // Balanced by unregister in onDestroy; onDataSynEvent is the subscriber this enables.
        EventBus.getDefault().register(this);
        initView();
        // The two responses set different aspects of the shared views: the leader check sets
        // visibility and enabled state, and the detail response sets texts. Neither overwrites the
        // other, whichever arrives first.
        isTeamLeader();
        getTeamDetails();
    }

    private void initView() {
        gson = new Gson();
        commonTitle.setLeftImage(R.drawable.icon_back_w);
        commonTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commonTitle.setTitleText("我的团队");
        commonTitle.setBgColor(R.color.purple);
        commonTitle.setTitleTextColor(R.color.white);
        commonTitle.setRightText("退团");
        commonTitle.setRightTextColor(R.color.white);
        commonTitle.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReturnDialog();
            }
        });
        // The leave action stays hidden until the leader check reports a plain member.
        commonTitle.getRightTextView().setVisibility(View.GONE);
        teamName.setTopTextAndBottomText("", "当前团队");
        teamName.setTopTextAndBottomTextColor(R.color.purple, R.color.content_black);
        teamType.setTopTextAndBottomText("", "我的身份");
        teamNum.setTopTextAndBottomText("", "团队成员");
        // Only leaders may open the seller list, so the count stays disabled until the role is
        // known.
        teamNum.setEnabled(false);
        teamStatus.setTopTextAndBottomText("", "状态");
        teamStatus.setTopTextAndBottomTextColor(R.color.pink, R.color.content_black);
        // Hidden until the leader check confirms a leader.
        teamStatus.setVisibility(View.GONE);
        // The chart library shows this text while no data has been set, which stays the case when
        // a chart request fails or returns an empty list.
        order.setNoDataText("暂无数据");
        people.setNoDataText("暂无数据");
    }

    /**
     * Builds the leave-team dialog. An empty reason only shows a toast and sends nothing; a
     * non-empty one is passed to leaveTeam.
     */
    private void showReturnDialog() {
        TeamDialog teamDialog = new TeamDialog(mContext, new TeamDialog.PriorityListener() {
            @Override
            public void confirmPriority(String remark) {
                if (TextUtils.isEmpty(remark)) {
                    ToastUtil.showMessage(mContext, "请输入退团理由");
                    return;
                }
                leaveTeam(remark);
            }

            @Override
            public void cancelPriority() {
            }
        });
        teamDialog.setIconText("团队退出");
        // Member and team details are filled in only when a detail response with data has arrived;
        // otherwise these setters are skipped.
        if (teamDetailResp != null && teamDetailResp.getData() != null) {
            teamDialog.setMobileText(teamDetailResp.getData().getMemberMobile());
            teamDialog.setNameText(teamDetailResp.getData().getMemberName());
            teamDialog.setTeamNameText(teamDetailResp.getData().getTeamName());
        }
        teamDialog.show();
    }

    /**
     * Sends the reason together with the source type. Only code 1 counts as success: it shows the
     * message, closes any SellerGroupActivity through AppManager and finishes this screen. Codes
     * -1, 0 and 1005 only show the server message, and any other code is ignored with no feedback.
     */
    public void leaveTeam(String remark) {
        JSONObject json = new JSONObject();
        try {
            json.put("remark", remark);
            json.put("sourceType", Constants.SHARE_ACTIVITY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(2, TAG, "ucenter/distribution/leaveTeam", json,
                new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        HandlerReturnCodeResp handlerReturnCodeResp = gson.fromJson(response, HandlerReturnCodeResp.class);
                        switch (handlerReturnCodeResp.getCode()) {
                            case -1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            case 1:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                AppManager.getAppManager().finishActivity(SellerGroupActivity.class);
                                finish();
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, handlerReturnCodeResp.getMessage());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long max) {

                    }
                });
    }

    /**
     * Only code 1 is acted on. Any other code leaves the state set by initView: no role label, the
     * member count disabled, and the leave action and pending count hidden.
     */
    private void isTeamLeader() {
        JSONObject json = new JSONObject();
        try {
            json.put("sourceType", Constants.SHARE_ACTIVITY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(1, TAG, "ucenter/distribution/isLeader", json,
                new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        IsTeamLeaderResp isTeamLeaderResp = gson.fromJson(response, IsTeamLeaderResp.class);
                        switch (isTeamLeaderResp.getCode()) {
                            case 1:
                                // True means leader: hide the leave action, enable the member
                                // count and show the pending count. False reverses each of these
                                // and labels the user as a member.
                                if (isTeamLeaderResp.getData()) {
                                    // The view fields become null once onDestroy runs
                                    // ButterKnife.unbind, so a response that arrives after
                                    // teardown must not touch them.
                                    if (commonTitle != null) {
                                        //团长显示
                                        commonTitle.getRightTextView().setVisibility(View.GONE);
                                    }
                                    if (teamType != null) {
                                        teamType.setTopTextAndBottomText("团长", "我的身份");
                                    }
                                    if (teamNum != null) {
                                        teamNum.setEnabled(true);
                                    }
                                    if (teamStatus != null) {
                                        teamStatus.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    //成员显示
                                    if (commonTitle != null) {
                                        commonTitle.getRightTextView().setVisibility(View.VISIBLE);
                                    }
                                    if (teamType != null) {
                                        teamType.setTopTextAndBottomText("成员", "我的身份");
                                    }
                                    if (teamNum != null) {
                                        teamNum.setEnabled(false);
                                    }
                                    if (teamStatus != null) {
                                        teamStatus.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long max) {

                    }
                });
    }

    /**
     * The parsed response replaces teamDetailResp before its code is checked, so a failed response
     * also overwrites an earlier successful one. Only code 1 fills the header texts and goes on to
     * request both charts, so the chart requests never run without a successful detail response.
     */
    private void getTeamDetails() {
        JSONObject json = new JSONObject();
        try {
            json.put("sourceType", Constants.SHARE_ACTIVITY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(1, TAG, "ucenter/distribution/loadDistributionInfo", json,
                new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        teamDetailResp = gson.fromJson(response, TeamDetailResp.class);
                        switch (teamDetailResp.getCode()) {
                            case 1:
                                if (teamName != null) {
                                    teamName.setTopTextAndBottomText(teamDetailResp.getData().getTeamName(), "当前团队");
                                }
                                if (teamNum != null) {
                                    // A memberCount of 12 renders as "12(人)".
                                    teamNum.setTopTextAndBottomText(teamDetailResp.getData().getMemberCount() + "(人)", "团队成员");
                                }
                                if (teamStatus != null) {
                                    // An applyCount of 3 renders as "待审核3".
                                    teamStatus.setTopTextAndBottomText("待审核" + teamDetailResp.getData().getApplyCount(), "状态");
                                }
                                // getTeamPeople is called before getTeamOrder, but neither waits
                                // for the other, so the two charts can fill in either order.
                                getTeamPeople(teamDetailResp.getData().getTeamId());
                                getTeamOrder();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long max) {

                    }
                });
    }

    /**
     * Requests per-date order counts and draws them on the order chart. Item i becomes label i and
     * a bar at x index i with its count. The largest count decides the top of the y axis in
     * setBarChart.
     */
    public void getTeamOrder() {
        JSONObject json = new JSONObject();
        try {
            json.put("sourceType", Constants.SHARE_ACTIVITY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(1, TAG, "order/distributionOrder/orderCount", json,
                new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        TeamOrderResp teamOrderResp = gson.fromJson(response, TeamOrderResp.class);
                        switch (teamOrderResp.getCode()) {
                            case -1:
                                ToastUtil.showMessage(mContext, teamOrderResp.getMessage());
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, teamOrderResp.getMessage());
                                break;
                            case 1:
                                // The size check keeps Collections.max from throwing
                                // NoSuchElementException on an empty list. An empty or missing
                                // list leaves the chart's no-data text in place.
                                if (teamOrderResp.getData() != null && teamOrderResp.getData().size() > 0) {
                                    List<String> lableVaules = new ArrayList<>();
                                    List<BarEntry> barEntries = new ArrayList<>();
                                    List<Integer> maxValues = new ArrayList<>();
                                    for (int i = 0; i < teamOrderResp.getData().size(); i++) {
                                        lableVaules.add(teamOrderResp.getData().get(i).getDate());
                                        barEntries.add(new BarEntry(teamOrderResp.getData().get(i).getCount(), i));
                                        maxValues.add(teamOrderResp.getData().get(i).getCount());
                                    }
                                    // For counts 3, 17 and 9 this gives 17, which setBarChart
                                    // turns into a y-axis top of 20.
                                    int maxValue = Collections.max(maxValues);
                                    setBarChart(order, lableVaules, barEntries, R.color.my_team_1, maxValue);
                                }
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, teamOrderResp.getMessage());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long max) {

                    }
                });
    }

    /**
     * Works like getTeamOrder, but reads each date's memberCount and draws on the people chart in
     * its own color. The size check again protects Collections.max from an empty list.
     */
    public void getTeamPeople(int teamId) {
        JSONObject json = new JSONObject();
        try {
            json.put("sourceType", Constants.SHARE_ACTIVITY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestUtil(mContext).doCommonRequest(1, TAG, "ucenter/distribution/memberCount", json,
                new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        TeamPeopleResp teamPeopleResp = gson.fromJson(response, TeamPeopleResp.class);
                        switch (teamPeopleResp.getCode()) {
                            case -1:
                                ToastUtil.showMessage(mContext, teamPeopleResp.getMessage());
                                break;
                            case 0:
                                ToastUtil.showMessage(mContext, teamPeopleResp.getMessage());
                                break;
                            case 1:
                                if (teamPeopleResp.getData() != null && teamPeopleResp.getData().size() > 0) {
                                    List<String> lableVaules = new ArrayList<>();
                                    List<BarEntry> barEntries = new ArrayList<>();
                                    List<Integer> maxValues = new ArrayList<>();
                                    for (int i = 0; i < teamPeopleResp.getData().size(); i++) {
                                        lableVaules.add(teamPeopleResp.getData().get(i).getDate());
                                        barEntries.add(new BarEntry(teamPeopleResp.getData().get(i).getMemberCount(), i));
                                        maxValues.add(teamPeopleResp.getData().get(i).getMemberCount());
                                    }
                                    int maxValue = Collections.max(maxValues);
                                    setBarChart(people, lableVaules, barEntries, R.color.my_team_2, maxValue);
                                }
                                break;
                            case 1005:
                                ToastUtil.showMessage(mContext, teamPeopleResp.getMessage());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onProgress(float progress, long max) {

                    }
                });
    }

    /**
     * Styles the chart and sets one data set, and does nothing when the chart is null, as it is
     * after unbind. The labels and entries must have the same length and order, because each
     * entry's x index selects its label. The y-axis top is (maxValue / 10 + 1) * 10 in integer
     * arithmetic, so 17 gives 20, 20 gives 30 and 0 gives 10. The top therefore always lies above
     * the tallest bar.
     */
    private void setBarChart(BarChart barChart, List<String> pieLables, List<BarEntry> pieValues, int color, int maxValue) {
        if (barChart != null) {
            XAxis leftAxis = barChart.getXAxis();

            leftAxis.setDrawAxisLine(true);// 是否绘制轴线
            leftAxis.setAxisLineWidth(2f);//轴线宽度
            leftAxis.setAxisLineColor(getResources().getColor(R.color.line_color));// 也可以修改轴线颜色 设置x轴颜色
            leftAxis.setDrawGridLines(false);//取消gridlines绘制
            barChart.setDrawGridBackground(false);//取消gridlines绘制
            barChart.getAxisLeft().setDrawAxisLine(true);
            barChart.getAxisLeft().setDrawGridLines(false);//取消y轴gridlines绘制

            // With touch off, the drag and scale settings below have no effect.
            barChart.setTouchEnabled(false); // 设置是否可以触摸
            barChart.setDragEnabled(true);// 是否可以拖拽
            barChart.setScaleEnabled(true);// 是否可以缩放 x和y轴, 默认是true
            barChart.setDescription("");// 数据描述
            barChart.getAxisLeft().setEnabled(true);//设置y轴左侧显示坐标
            barChart.getAxisRight().setEnabled(false);
            //设置轴线宽度
            barChart.getAxisLeft().setAxisLineWidth(2f);
            //设置轴线颜色 设置主题颜色
            barChart.getAxisLeft().setAxisLineColor(getResources().getColor(R.color.line_color));
            //设置y轴的最小值为0
            barChart.getAxisLeft().setAxisMinValue(0f);
            //设置y轴的最大值为大于最大数据的下一个整十数
            barChart.getAxisLeft().setAxisMaxValue((maxValue / 10 + 1) * 10);
            //设置y轴的数字个数
            barChart.getAxisLeft().setLabelCount(2);
            // Truncates axis values to whole numbers, so a tick at 7.5 prints as 7.
            ValueFormatter custom = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return (int) value + "";
                }
            };
            //设置y轴左侧坐标以整数显示
            barChart.getAxisLeft().setValueFormatter(custom);
            //不显示图例
            barChart.getLegend().setEnabled(false);

            // Puts the date labels under the bars.
            leftAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


            // The empty label does not show because the legend is disabled above.
            BarDataSet barDataSet = new BarDataSet(pieValues, "");
            //设置柱子上面的数值显示
            barDataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return (int) value + "";
                }
            });
            //设置柱子颜色
            barDataSet.setColors(new int[]{getResources().getColor(color)});
            // Label i sits under the entry whose x index is i, which is how the loops in the
            // request callbacks build them.
            BarData barData = new BarData(pieLables, barDataSet);
            // 设置柱子间距
            barDataSet.setBarSpacePercent(80);
            // 显示 bardatas
            barChart.animateY(1000);
            barChart.setData(barData);
        }
    }

    /**
     * team_num opens the seller list with the same source type the requests use; it can only be
     * clicked once the leader check has enabled it. team_status opens the pending-status screen
     * and is only visible to leaders.
     */
    @OnClick({R.id.team_num, R.id.team_status})
    public void onViewClicked(View view) {
        // Only the two ids in the annotation are bound to this method, so the default branch is
        // not reached through these bindings.
        switch (view.getId()) {
            case R.id.team_num:
                startActivity(new Intent(mContext, MySellerActivity.class).putExtra("sourceType", Constants.SHARE_ACTIVITY));
                break;
            case R.id.team_status:
                startActivity(new Intent(mContext, MyTeamStatusActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * unbind nulls the view fields, which is why the response callbacks check them before use.
     * unregister balances the register call in onCreate so no further events reach this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for any String posted on the default bus, but only the refresh flag,
     * compared ignoring case, reloads anything. getTeamDetails again requests both charts on
     * success. The direct member request here runs only when a detail response with data is
     * already stored, and it uses that stored teamId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String flag) {
        if (flag.equalsIgnoreCase(Constants.SP_REFRESH_MY_TEAM_ACTIVITY)) {
            getTeamDetails();
            if (teamDetailResp != null && teamDetailResp.getData() != null) {
                getTeamPeople(teamDetailResp.getData().getTeamId());
            }
        }
    }
}

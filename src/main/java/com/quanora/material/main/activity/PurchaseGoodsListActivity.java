/*
 * Shows a three-level category tree of purchasable goods as a horizontal strip of top-level
 * categories and a list of the second-level categories under the selected one. onCreate binds the
 * views, wires both click handlers and requests the tree. A successful response is parsed into
 * searchGoodsResp, which later clicks read and whose choosed flags cleanChoose rewrites to mark
 * the selected path. Error responses show a matching error view whose retry reruns the request.
 */
package com.quanora.material.main.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quanora.core.BaseActivity;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.widget.HorizontalListView;
import com.quanora.core.widget.Load.LoadViewHelper;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.main.adapter.LeftExpandableListViewAdapter;
import com.quanora.material.main.adapter.MainHorizontalAdapter;
import com.quanora.material.main.adapter.MainLeftAdapter;
import com.quanora.material.main.adapter.SearchMerchantAdapter;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.material.main.bean.MainListResp;

import java.util.List;

import org.json.JSONObject;

public class PurchaseGoodsListActivity extends BaseActivity {

	@Bind(R.id.common_title)
	CommonTitle commonTitle;
	@Bind(R.id.horzional_listview)
	HorizontalListView horzionalListview;
	@Bind(R.id.lv_main)
	ListView lvMain;
	@Bind(R.id.root_layout)
	LinearLayout rootLayout;
	/**
	 * Created in initView, which runs before getListData, because the response handler parses with
	 * it.
	 */
	private Gson gson;
	private String result = "";
	private SearchMerchantAdapter searchMerchantAdapter;
	private int order = 0;
	private int pageNo = 1;
	/**
	 * currentchoose1 and currentchoose2 hold the selected top- and second-level indices, and
	 * cleanChoose is called with them to move the marks.
	 */
	@SuppressLint("HandlerLeak")

	private int currentchoose1 = 0, currentchoose2 = 0, currentchoose3 = 0;
	private MainLeftAdapter mainAdapter;
	private String respon;
	/**
	 * Null until the first successful response; both click handlers and cleanChoose dereference
	 * it, so they rely on that response having arrived.
	 */
	MainListResp searchGoodsResp;
	private LoadViewHelper helper;
	private LeftExpandableListViewAdapter leftExpandableListViewAdapter;
	MainHorizontalAdapter horzionalListviewAdapter;
	private int searchType;
	private int totalPage;
	private String sortId;
	private String coupontId;
	public int categoryId;
	/**
	 * 是否传3级目录
	 */
	public boolean isThreeLevel;
	String url;
	private ActionBarDrawerToggle mDrawerToggle;
	List<MainListResp.DataBean> leftdatas;
	List<MainListResp.DataBean.CategoryListBeanX.CategoryListBean.GoodsListBean> datas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_list);
		ButterKnife.bind(this);
		initView();
		isThreeLevel = false;
		getListData();
	}

	private void initView() {
		gson = new Gson();
		commonTitle.setLeftImage(R.drawable.icon_back_w);
		commonTitle.setTitleText("原材料");
		commonTitle.setOnLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		horzionalListviewAdapter = new MainHorizontalAdapter(mContext);
		horzionalListview.setAdapter(horzionalListviewAdapter);
		horzionalListview.setVisibility(View.VISIBLE);
		mainAdapter = new MainLeftAdapter(mContext);
		lvMain.setAdapter(mainAdapter);
		horzionalListview.setOnItemClickListener(new
				AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Switching the top-level category resets the selection to its first
						// second- and third-level entries and hands its second-level list to the
						// list adapter.
						currentchoose1 = position;
						cleanChoose(position, 0, 0);
						mainAdapter.setDatas(searchGoodsResp.getData().get(currentchoose1).getCategoryList());

						horzionalListviewAdapter.notifyDataSetChanged();
						mainAdapter.notifyDataSetChanged();
					}

				});
		lvMain.setOnItemClickListener(new
				AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Only the second-level mark moves here; the top-level index stays and the
						// third level goes back to index 0.
						currentchoose2 = position;
						cleanChoose(currentchoose1, position, 0);
						mainAdapter.notifyDataSetChanged();
					}

				});

	}

	public void getListData() {
		JSONObject sendData = new JSONObject();
		RequestUtil mRequest = new RequestUtil(mContext);
		String url;
		url = "popApi/goods/goods/getPurchaseGoodsCate";
		mRequest.doCommonRequest(1, TAG, url, null, new OnResponseListener() {
			@Override
			public void onResponse(String response) {
				if (helper != null) {
					helper.restore();
				}
				// The body is parsed once only to read its return code, then parsed again as the
				// full MainListResp when the code is 1.
				HandlerReturnCodeResp base = gson.fromJson(response, HandlerReturnCodeResp.class);
				switch (base.getCode()) {
					case 1: {// 成功
						respon = response;
						searchGoodsResp = gson.fromJson(response, MainListResp.class);
						// The extra is a 1-based top-level position with default 1; a value of 3
						// selects index 2, while 1 or an absent extra leaves currentchoose1 as it
						// is, which is 0 on first load.
						int pos = getIntent().getIntExtra("result", 1);
						if (pos != 1) {
							currentchoose1 = getIntent().getIntExtra("result", 1) - 1;
						}
						// Each get(0) here needs the chosen category to have at least one
						// second-level entry with at least one third-level entry, or it throws
						// IndexOutOfBoundsException.
						searchGoodsResp.getData().get(currentchoose1).setChoosed(true);
						searchGoodsResp.getData().get(currentchoose1).getCategoryList().get(0).setChoosed(true);
						searchGoodsResp.getData().get(currentchoose1).getCategoryList().get(0).getCategoryList().get(0).setChoosed(true);
						horzionalListviewAdapter.setDatas(searchGoodsResp.getData());
						mainAdapter.setDatas(searchGoodsResp.getData().get(currentchoose1).getCategoryList());

						// cleanChoose clears the top- and second-level flags across the whole
						// tree, then marks the path currentchoose1, 0, 0.
						cleanChoose(currentchoose1, 0, 0);
						break;
					}
					// Each error code gets its own error view; its retry click shows loading and
					// calls getListData again, so the request repeats each time the user taps.
					case 1005: {// 未知异常，请联系管理员
						if (helper != null) {
							helper.showSystemError(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									helper.showLoading();
									getListData();
								}
							});
						}
						break;
					}
					case -1: {// 失败
						if (helper != null) {
							helper.showServerError(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									helper.showLoading();
									getListData();
								}
							});
						}
						break;
					}
					case 0: {// 网络错误
						if (helper != null) {
							helper.showNetWorkError(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									helper.showLoading();
									getListData();
								}
							});
						}
						break;
					}
					default:
						break;
				}
			}

			@Override
			public void onProgress(float progress, long max) {

			}
		});
	}
	// 三级目录
	private void cleanChoose(int firstPosition, int secPosition, int thePosition) {
		// The nested loops visit all three levels and clear the top- and second-level flags; the
		// lines after them mark the requested path. For example, cleanChoose(2, 1, 0) marks top
		// entry 2, its second-level entry 1 and that entry's third-level entry 0, and all three
		// indices must be in range.
		for (int k = 0; k < searchGoodsResp.getData().size(); k++) {
			searchGoodsResp.getData().get(k).setChoosed(false);
			for (int i = 0; i < searchGoodsResp.getData().get(k).getCategoryList().size(); i++) {
				searchGoodsResp.getData().get(k).getCategoryList().get(i).setChoosed(false);
				for (int j = 0; j < searchGoodsResp.getData().get(k).getCategoryList().get(i).getCategoryList().size(); j++) {
					searchGoodsResp.getData().get(k).getCategoryList().get(i).getCategoryList().get(j).setChoosed(true);
				}

			}
		}
		searchGoodsResp.getData().get(firstPosition).setChoosed(true);
		searchGoodsResp.getData().get(firstPosition).getCategoryList().get(secPosition).setChoosed(true);
		searchGoodsResp.getData().get(firstPosition).getCategoryList().get(secPosition).getCategoryList().get(thePosition).setChoosed(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the view references that the ViewBinder's bind set.
		ButterKnife.unbind(this);
	}

}

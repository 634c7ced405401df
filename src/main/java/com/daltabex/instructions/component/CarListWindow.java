/*
 * Right-side popup that lists cars as a three-level tree in a ListView: makers, then their series,
 * then the types of a chosen series. All levels live in one flat list, nodes, in display order,
 * and the adapter built over this window reads that list, which refresh redraws. loadSeries clears
 * the tree and then either fills it from the region names given at construction or posts a signed
 * request whose response handler receives this window. loadTypes posts a similar request for one
 * series, and addTypes splices the resulting types in after selectedNode. Choices are reported
 * through OnItemSelectedListener.
 */
package com.daltabex.instructions.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.daltabex.common.ConsRemove;
import com.daltabex.common.util.HttpUtils;
import com.daltabex.common.util.SignUtils;
import com.daltabex.instructions.model.CarManu;
import com.daltabex.instructions.model.CarSeries;
import com.daltabex.instructions.model.CarType;
import com.daltabex.instructions.model.GradeTreeNode;
import com.daltabex.instructions.model.IllRegion;
import com.daltabex.instructions.s1563.CityforWeizhang;
import com.daltabex.instructions.s1563.R;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @Description: 车系列表弹出窗口
 */
public class CarListWindow extends PopupWindow {

    private ListView listView;
    Context context;
    Activity activity;
    View contentView;
    CarTreeAdapter adapter;
    OnItemSelectedListener listener;
    /**
     * The node after which addTypes inserts types; loadSeries resets it to null.
     */
    GradeTreeNode selectedNode;
    private int height;
    /**
     * The tree is stored flat with each child placed after its parent, so an index in this list is
     * also the row in the ListView.
     */
    List<GradeTreeNode> nodes = new ArrayList<GradeTreeNode>();
    @SuppressLint("UseSparseArrays")
    Map<Integer, Integer> seriesStates = new HashMap<Integer, Integer>();
    LayoutInflater inflater;
    private List<IllRegion> regions;
    List<String> names;

    public CarListWindow(Activity activity,
            OnItemSelectedListener listener, int height,
            List<IllRegion> regions, List<String> names, Context context) {
        this.regions = regions;
        this.activity = activity;
        this.listener = listener;
        this.height = height;
        this.context = context;
        this.names = names;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
    }

    /**
     * 
     * @Description: 初始化UI
     */
    @SuppressLint("InflateParams")
    private void initView() {

        contentView = inflater.inflate(R.layout.ins_page_car_choise, null);
        listView = (ListView) contentView.findViewById(R.id.tree_car_list);
        adapter = new CarTreeAdapter(this);
        listView.setAdapter(adapter);
        setContentView(contentView);
        // The popup is three quarters of the screen width, for example 810 px on a 1080 px screen,
        // and its height comes from the caller.
        setWidth(activity.getResources().getDisplayMetrics().widthPixels * 3
                / 4);
        setHeight(height);
        setFocusable(true);
        setAnimationStyle(R.style.ins_anim_right);
        ColorDrawable dw = new ColorDrawable(0xf0000000);
        setBackgroundDrawable(dw);
        contentView.setOnTouchListener(new TouchDismissListener(this));
    }

    void addManus(List<CarManu> manus) {
        // Null or empty input adds nothing and leaves the existing nodes in place.
        if (manus == null || manus.isEmpty()) {
            return;
        }
        for (int i = 0; i < manus.size(); i++) {
            CarManu manu = manus.get(i);
            GradeTreeNode firstLevelNode = new GradeTreeNode(manu, new CarManuNodeView(
                    this));
            // Each maker node is appended before its series, so a maker with series A and B yields
            // maker, A, B in nodes.
            nodes.add(firstLevelNode);
            // A maker without a series list stays as a single first-level row.
            if (manu.getSerieses() == null) {
                continue;
            }
            for (int j = 0; j < manu.getSerieses().size(); j++) {
                CarSeries series = manu.getSerieses().get(j);
                // 第二级节点，初始为收起状态
                GradeTreeNode secondLevelNode = new GradeTreeNode(series,
                        firstLevelNode, new CarSeriesNodeView(this), 1);
                nodes.add(secondLevelNode);
                seriesStates.put(series.getPk(), 0);
            }
        }
    }

    // ////////// 车系点击后处理

    /**
     * 
     * @Description: 加载车型
     */
    void loadTypes(Integer series) {
        // When offline, isConnectInternet has already shown a toast, so returning quietly here
        // still informs the user.
        if (!HttpUtils.isConnectInternet(activity)) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("series", series.toString());
        // 创建post请求提交数据。
        AsyncHttpClient client = new AsyncHttpClient();
        // The request is asynchronous, so this method returns before any types arrive; the handler
        // receives both this window and the series pk.
        client.post(ConsRemove.get("type"), SignUtils.generate(paramsMap),
                new TypeResponseHandler(this, series));
    }

    /**
     * 
     * @Description: 添加车型
     * @param types
     */
    void addTypes(List<CarType> types) {
        if (types == null || types.isEmpty()) {
            return;
        }

        // Types go right after the selected node and keep their order: if the node is at index 4,
        // three types land at 5, 6 and 7. selectedNode must already be in nodes when this runs.
        int index = nodes.indexOf(selectedNode) + 1;
        for (int i = 0; i < types.size(); i++) {
            CarType type = types.get(i);
            // 第三级节点，插在所选车系之后
            GradeTreeNode thirdLevelNode = new GradeTreeNode(type, selectedNode
                    , new CarTypeNodeView(this), 2);
            nodes.add(index + i, thirdLevelNode);
        }
    }

    /**
     * 数据加载
     */
    public void loadSeries(Integer brand) {
        // Clearing the nodes, the states and the selection and then refreshing empties the visible
        // list before new data comes in, so an offline or failed load leaves the list empty.
        nodes.clear();
        seriesStates.clear();
        selectedNode = null;
        adapter.getTree().refresh();
        // 城市下含有城区的文字化
        if (CityforWeizhang.isRegionMode && regions != null) {
            // In region mode no request is made and brand is not read; each region name becomes a
            // maker-level row with only its name set.
            List<CarManu> manus = new ArrayList<CarManu>();
            for (int i = 0; i < regions.size(); i++) {
                CarManu manu = new CarManu();
                manu.setName(regions.get(i).getRname());
                manus.add(manu);
            }
            addManus(manus);
            // A second refresh is needed because the first one ran while nodes was still empty.
            adapter.getTree().refresh();
        } else {
            if (!HttpUtils.isConnectInternet(activity)) {
                return;
            }
            Map<String, String> paramsMap = new HashMap<String, String>();
            // brand must be non-null on this path because it is turned into a string for the
            // request.
            paramsMap.put("brand", brand.toString());
            // 创建post请求提交数据
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(ConsRemove.get("series"),
                    SignUtils.generate(paramsMap), new SeriesResponseHandler(
                            this));
        }
    }

    /**
     * What CarListWindow reports: a name checked or unchecked, a type or a series picked.
     */
    public interface OnItemSelectedListener {
        void onNameChecked(String name, boolean checked);

        void onTypeSelected(CarType type);

        void onSeriesSelected(CarSeries series);
    }
}

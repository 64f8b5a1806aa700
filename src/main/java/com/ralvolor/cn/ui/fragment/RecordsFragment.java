/*
 * Shows the local search history kept in shared preferences as one comma-joined string, followed
 * by a footer that clears it. initView reads and splits the string, drops duplicates and blanks,
 * and lists the rest. Tapping a row passes its text to the RecordClickListener. The footer asks
 * for confirmation, then deletes the stored history and hides the section.
 */
package com.ralvolor.cn.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseFragment;
import com.ralvolor.cn.ui.adapter.RecordsAdapter;
import com.ralvolor.cn.ui.dialog.NearbyDialog;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.widgetlibrary.adapter.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 支持搜索历史(本地)
 */
public class RecordsFragment extends BaseFragment {
    @BindView(R.id.tv_records)
    TextView tvRecords;
    @BindView(R.id.rv_records)
    RecyclerView rvRecords;
    @BindView(R.id.view_line)
    View mViewLine;
    private RecordClickListener recordListener;
    private List<String> records;
    private HeaderFooterAdapter footerAdapter;
    private TextView cleanView;


    @Override
    protected void initView() {
        //读取历史记录
        String search = SpUtils.getInstance().getString("sp_key_search");
        // An empty history hides the header, list and divider, but the list below is still built.
        if (StringUtils.isEmpty(search)) {
            tvRecords.setVisibility(View.GONE);
            rvRecords.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        } else {
            tvRecords.setVisibility(View.VISIBLE);
            rvRecords.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
        }
        // For example, "a,b,,a" splits into "a", "b", "" and "a".
        String[] strings = search.split(",");
        records = new ArrayList<>();
        records.addAll(Arrays.asList(strings));

        //去除重复数据
        removeDuplicateRecords();

        RecordsAdapter recordsAdapter = new RecordsAdapter(mContext, records);
        rvRecords.setLayoutManager(new LinearLayoutManager(mContext));
        // Positions index records directly; the footer row comes after the last record.
        recordsAdapter.setOnItemClickListener((view, viewHolder, position) -> {
            if (this.recordListener != null) {
                this.recordListener.onRecordClick(records.get(position));
            }
        });
        //给RecyclerView添加FooterView
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_records, null);
        cleanView = footerView.findViewById(R.id.tv_clean);
        // After confirmation, the stored history is removed and the whole section, this button
        // included, is hidden; the in-memory records list and adapter keep their rows.
        cleanView.setOnClickListener(view -> new NearbyDialog(mActivity).setMessage("确定清空历史搜索吗？").setConfirmListener((dialog, view1) -> {
            SpUtils.getInstance().remove("sp_key_search");
            tvRecords.setVisibility(View.GONE);
            rvRecords.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            cleanView.setVisibility(View.GONE);
        }).show());
        // The wrapper places the clear footer after the record rows.
        footerAdapter = new HeaderFooterAdapter<>(recordsAdapter);
        footerAdapter.addFooterView(footerView);
        rvRecords.setAdapter(footerAdapter);
    }

    /**
     * Keeps the first occurrence of each record in its original order and drops empty strings, so
     * "a", "b", "", "a" becomes "a", "b". An empty string still enters the set but never the list.
     */
    private void removeDuplicateRecords() {
        //去除重复数据
        Set<String> uniques = new HashSet<>();
        List<String> list = new ArrayList<>();
        for (String s : records) {
            if(uniques.add(s) && StringUtils.isNotEmpty(s)){
                list.add(s);
            }
        }
        records.clear();
        records.addAll(list);
    }

    @Override
    public void onResult(Object result, String apiName) {

    }

    /**
     * With no listener set, row taps are ignored.
     */
    public void setRecordListener(RecordClickListener recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    public void onStatus(String Action, String ToastMessage) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_records;
    }

    @Override
    protected void initData() {
    }

    public interface RecordClickListener {
        void onRecordClick(String content);
    }
}

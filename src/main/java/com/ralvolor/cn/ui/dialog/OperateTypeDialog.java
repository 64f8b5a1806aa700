/*
 * A bottom sheet for picking any number of tags from a beauty group and a living group. The result
 * is returned as two parallel lists, one of ids and one of names. setBeautyTags and setLivingTags
 * store each list and attach an adapter that inflates one view per item. On confirm, the dialog
 * turns the selected positions of both layouts back into entries of those stored lists, so both
 * setters should run before the user confirms.
 */
package com.ralvolor.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.TagListEntity;
import com.ralvolor.cn.ui.adapter.TagAdapter;
import com.ralvolor.cn.ui.widget.FlowLayout;
import com.ralvolor.cn.ui.widget.TagFlowLayout;
import com.ralvolor.cn.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class OperateTypeDialog extends Dialog {
  private LayoutInflater mInflater;

  @BindView(R.id.tab_beauty)
  TagFlowLayout mTabBeauty;
  @BindView(R.id.tab_living)
  TagFlowLayout mTabLiving;

  @BindView(R.id.tv_medical_beauty)
  TextView mTvMedicalBeauty;
  @BindView(R.id.tv_living_beauty)
  TextView mTvLivingBeauty;

  private List<TagListEntity.ListEntity> beautyItems;
  private List<TagListEntity.ListEntity> livingItems;

  private OperateSelectListener listener;

  public OperateTypeDialog(@NonNull Context context) {
    super(context, R.style.BottomAnimDialogStyle);
    mInflater = LayoutInflater.from(context);
    setContentView(R.layout.dialog_operate_type);
    ButterKnife.bind(this);
    setupWindow();
  }

  public void setBeautyTags(String title, List<TagListEntity.ListEntity> items) {
    mTvMedicalBeauty.setText(title);
    this.beautyItems = items;
    mTabBeauty.setAdapter(new TagAdapter<TagListEntity.ListEntity>(beautyItems) {
      @Override
      public View getView(FlowLayout parent, int position, TagListEntity.ListEntity tagItem) {
        // Beauty tags write the name into the tv_tag child of the inflated item, while living tags
        // cast the inflated root itself to TextView.
        View tagView = mInflater.inflate(R.layout.item_selector_tag, null);
        ((TextView) tagView.findViewById(R.id.tv_tag)).setText(tagItem.getName());
        return tagView;
      }
    });
  }

  public void setLivingTags(String title, List<TagListEntity.ListEntity> items) {
    mTvLivingBeauty.setText(title);
    this.livingItems = items;
    mTabLiving.setAdapter(new TagAdapter<TagListEntity.ListEntity>(livingItems) {
      @Override
      public View getView(FlowLayout parent, int position, TagListEntity.ListEntity tagItem) {
        TextView tagView = (TextView) mInflater.inflate(R.layout.item_selector_tag, null);
        tagView.setText(tagItem.getName());
        return tagView;
      }
    });
  }

  @OnClick({R.id.tv_confirm, R.id.tv_cancel})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_confirm:
        // Each set holds positions in the list passed to the matching setter, not tag ids.
        Set<Integer> selectedTags1 = mTabBeauty.getSelectedList();
        Set<Integer> selectedTags2 = mTabLiving.getSelectedList();

        ArrayList<String> id = new ArrayList<>();
        ArrayList<String> id_name = new ArrayList<>();

        // Beauty entries are added before living ones, and the id and name lists stay aligned
        // index by index. For example, beauty {1} with living {0, 3} gives three entries: beauty
        // item 1 first, then the two living items in the order the set yields them.
        for (Integer i : selectedTags1) {
          // String concatenation turns the id into text.
          id.add(beautyItems.get(i).getId() + "");
          id_name.add(beautyItems.get(i).getName());
        }

        for (Integer i : selectedTags2) {
          id.add(livingItems.get(i).getId() + "");
          id_name.add(livingItems.get(i).getName());
        }

        // When nothing is selected, both lists are empty and are still passed to the listener.
        if (ObjectUtils.isNotNull(listener))
          listener.onSelected(id, id_name);

        // The sheet closes after confirm even when no listener is registered.
        dismiss();
        break;
      case R.id.tv_cancel:
        dismiss();
        break;
    }
  }

  private void setupWindow() {
    Window window = getWindow();
    // If the dialog has no window, it keeps its default placement.
    if (ObjectUtils.isNull(window)) {
      return;
    }
    window.setGravity(Gravity.BOTTOM);
    window.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    );
  }

  public void setListener(OperateSelectListener listener) {
    this.listener = listener;
  }

  public interface OperateSelectListener {
    void onSelected(ArrayList<String> ids, ArrayList<String> id_names);
  }
}

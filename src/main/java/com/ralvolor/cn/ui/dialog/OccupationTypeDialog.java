/*
 * A bottom-anchored sheet where the user picks a tag from three groups and gets back one id and
 * name. Each setter stores its list and gives the matching TagFlowLayout an adapter that inflates
 * one tag view per item. On confirm, the dialog reads the selected positions back from the three
 * layouts and resolves them against the same stored lists. For that reason, callers must call the
 * setters after construction and before the user confirms.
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

import java.util.List;
import java.util.Set;

public class OccupationTypeDialog extends Dialog {
  /**
   * Assigned at the end of the constructor; only the adapters' getView uses it, and getView runs
   * only after a setter has attached an adapter.
   */
  private LayoutInflater mInflater;

  @BindView(R.id.tab_institution)
  TagFlowLayout tabInstitution;
  @BindView(R.id.tab_vendor)
  TagFlowLayout tabVendor;
  @BindView(R.id.tab_occupation)
  TagFlowLayout tabOccupation;

  @BindView(R.id.tv_institution)
  TextView mTvInstitution;
  @BindView(R.id.tv_occupation_vendor)
  TextView mTvOccupationVendor;
  @BindView(R.id.tv_occupation)
  TextView mTvOccupation;

  private List<TagListEntity.ListEntity> institutionItems;
  private List<TagListEntity.ListEntity> vendorItems;
  private List<TagListEntity.ListEntity> occupationItems;

  private OccupationSelectListener listener;

  public OccupationTypeDialog(@NonNull Context context) {
    super(context, R.style.BottomAnimDialogStyle);
    setContentView(R.layout.dialog_tag_type);
    ButterKnife.bind(this);
    setupWindow();

    mInflater = LayoutInflater.from(context);
  }

  public void setInstitutionTags(String title, List<TagListEntity.ListEntity> items) {
    this.institutionItems = items;
    mTvInstitution.setText(title);
    tabInstitution.setAdapter(new TagAdapter<TagListEntity.ListEntity>(institutionItems) {
      @Override
      public View getView(FlowLayout parent, int position, TagListEntity.ListEntity tagItem) {
        // Institution tags write the name into the tv_tag child of the inflated item, while the
        // vendor and occupation groups cast the inflated root itself to TextView.
        View tagView = mInflater.inflate(R.layout.item_selector_tag, null);
        ((TextView) tagView.findViewById(R.id.tv_tag)).setText(tagItem.getName());
        return tagView;
      }
    });
  }

  public void setVendorTags(String title, List<TagListEntity.ListEntity> items) {
    this.vendorItems = items;
    mTvOccupationVendor.setText(title);
    tabVendor.setAdapter(new TagAdapter<TagListEntity.ListEntity>(vendorItems) {
      @Override
      public View getView(FlowLayout parent, int position, TagListEntity.ListEntity tagItem) {
        TextView tagView = (TextView) mInflater.inflate(R.layout.item_selector_tag, null);
        tagView.setText(tagItem.getName());
        return tagView;
      }
    });
  }

  public void setOccupationTags(String title, List<TagListEntity.ListEntity> items) {
    this.occupationItems = items;
    mTvOccupation.setText(title);
    tabOccupation.setAdapter(new TagAdapter<TagListEntity.ListEntity>(occupationItems) {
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
        // Each Integer is a position in the list passed to the matching setter, not a tag id.
        Set<Integer> selectedTags1 = tabInstitution.getSelectedList();
        Set<Integer> selectedTags2 = tabVendor.getSelectedList();
        Set<Integer> selectedTags3 = tabOccupation.getSelectedList();

        // If no group has a selection, these initial values are what the listener receives.
        String id = "";
        String id_name = "";

        // Only the first group with a selection is read; later groups are skipped.
        if (ObjectUtils.isNotEmpty(selectedTags1)) {
          // When one group has several positions selected, each pass overwrites id and name. For
          // example, with institution positions {1, 4} selected, the result is whichever of the
          // two the set yields last.
          for (Integer i : selectedTags1) {
            id = String.valueOf(institutionItems.get(i).getId());
            id_name = institutionItems.get(i).getName();
          }
        } else if (ObjectUtils.isNotEmpty(selectedTags2)) {
          for (Integer i : selectedTags2) {
            id = String.valueOf(vendorItems.get(i).getId());
            id_name = vendorItems.get(i).getName();
          }
        } else if (ObjectUtils.isNotEmpty(selectedTags3)) {
          for (Integer i : selectedTags3) {
            id = String.valueOf(occupationItems.get(i).getId());
            id_name = occupationItems.get(i).getName();
          }
        }

        if (ObjectUtils.isNotNull(listener)) {
          listener.onSelected(id, id_name);
        }

        // The dialog is dismissed whether or not a listener is registered, so the selection is
        // dropped when there is none.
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
    // Pins the sheet to the bottom edge at full width and content height.
    window.setGravity(Gravity.BOTTOM);
    window.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    );
  }

  public void setListener(OccupationSelectListener listener) {
    this.listener = listener;
  }

  public interface OccupationSelectListener {
    void onSelected(String id, String name);
  }
}

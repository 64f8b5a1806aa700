// Stand-in for PictureSelector (the served versions are AndroidX only; the app is on the support
// library). Shows no picker: the pick is started for a result (ACTION_PICK) and the picked files
// come back as the activity result, in the extra obtainMultipleResult reads.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    public static final String ACTION_PICK = "com.luck.picture.lib.PICK";
    public static final String EXTRA_SELECTION_MODE = "selection_mode";
    public static final String EXTRA_MAX_SELECT_NUM = "max_select_num";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object list = data == null ? null : data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        return list == null ? new ArrayList<>() : (List<LocalMedia>) list;
    }
}

/*
 * Shared base for the certification forms. It keeps the chosen province, city and area as names
 * and codes, fills them when the city picker reports a choice through onSubmit, and hands the
 * assembled address text to the subclass's showAddress. A back press asks for confirmation first,
 * because leaving drops what was typed.
 */
package com.ralvolor.cn.ui.activity.certification;

import com.luck.picture.lib.entity.LocalMedia;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.base.ui.dialog.ConfirmDialog;
import com.ralvolor.cn.callback.SubmitListener;

public abstract class BaseCertificationActivity extends BaseActivity implements SubmitListener {
    protected String provinceName;
    protected String provinceCode;
    protected String cityName;
    protected String cityCode;
    protected String areaName;
    protected String areaCode;

    /**
     * Subclasses pass this to the picker's compress option, and it starts false; pathOf then takes
     * the cropped or original path.
     */
    protected boolean compressEnabled = false;

    @Override
    public void onBackPressed() {
        // The activity finishes only from the confirm listener, so if the dialog is dismissed the
        // form stays open.
        new ConfirmDialog.Builder()
                .setTitle("温馨提示")
                .setMessage("填写内容将丢失，是否确定回到上一页")
                .setConfirmListener((dialog, v) -> mActivity.finish())
                .create(this).show();
    }

    @Override
    public void onSubmit(String provinceCode, String provinceName, String cityCode, String cityName, String areaCode, String areaName) {
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.areaCode = areaCode;
        this.areaName = areaName;
        // 是否是省级地址
        if (cityCode.equals(provinceCode)) {
            showAddress(cityName + areaName);
        } else {
            showAddress(provinceName + cityName + areaName);
        }
    }

    protected abstract void showAddress(String address);

    /**
     * The file the picker left: compressed, else cropped, else the one picked.
     */
    protected static String pathOf(LocalMedia media) {
        return media.isCompressed() ? media.getCompressPath()
                : media.isCut() ? media.getCutPath() : media.getPath();
    }

}

/*
 * Robolectric tests of the certification forms' photo grids: how many photos a grid accepts, how
 * photos already saved on a certification are reused when it is resubmitted, and how a removed
 * required certificate or a failed upload blocks the commit. Each test opens a form through the
 * inherited helpers and drives its views with clicks and picks. It then checks one of three
 * things: the picker request, the fields the server received for the certification type, or the
 * latest toast with nothing submitted. One test only checks that the bottom region picker opens.
 */
package com.ralvolor.cn.ui.activity.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.entity.UserMessageEntity;
import com.ralvolor.cn.server.QiniuApi;
import com.ralvolor.cn.ui.adapter.ImageAdapter;
import com.ralvolor.cn.ui.dialog.BottomDialog;
import com.ralvolor.cn.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CertificationSlipsTest extends CertFormTest {

    @Test
    public void consultantTakesNoMoreThanSixPhotos() throws Exception {
        CertificationConsultantActivity form = open(CertificationConsultantActivity.class);
        // Five photos go in first, so the grid has one place left before the second pick offers
        // six.
        pick(form, addTile(form, R.id.rv_icon), 5);
        Intent request = pick(form, addTile(form, R.id.rv_icon), 6);

        // The picker is asked for at most one image, which is the six-photo limit minus the five
        // already held.
        assertEquals(1, request.getIntExtra(PictureSelector.EXTRA_MAX_SELECT_NUM, 0));
        // Even with six offered, the adapter stops at MAX_PHOTO_COUNT plus one items, so the
        // surplus picks are not kept.
        assertEquals(ImageAdapter.MAX_PHOTO_COUNT + 1, ((RecyclerView) form.findViewById(R.id.rv_icon)).getAdapter().getItemCount());
    }

    /** A saved doctor certification with two practice licences. */
    private static UserMessageEntity savedDoctor(String job, String titleCertificates) {
        // The icon's two URLs fill the rv_yszy grid and the photo argument fills rv_yszc, as the
        // counts in the modify test show.
        return new UserMessageEntity().setName("李医生").setPhone("13800000000")
                .setAddress("广东省广州市天河区").setAddressInfo("体育西路1号").setJob(job)
                .setProvinceCode("440000").setProvinceName("广东省").setCityCode("440100").setCityName("广州市")
                .setAreaCode("440106").setAreaName("天河区")
                .setIcon("http://static.example/a,http://static.example/b").setPhoto(titleCertificates);
    }

    @Test
    public void prefilledPhotosAreKeptAndNotUploadedAgain() throws Exception {
        // With isUpdate and a saved entity, the form starts with the two saved URLs in its grid.
        CertificationDoctorActivity form = open(CertificationDoctorActivity.class,
                new Intent().putExtra("isUpdate", true).putExtra("mEntity", savedDoctor("执业医师", "")));
        // The upload count is taken before the pick, so the check below can show that only the one
        // new image was uploaded.
        int before = uploadCount();
        pick(form, addTile(form, R.id.rv_yszy), 1);
        awaitUploads(before + 1);
        submitWhenUploaded(form);

        // The doctor type's submission keeps the saved URLs first and in order, with the new
        // upload last: two kept plus one picked makes three entries.
        String[] yszy = submitted(3).fields.get("pic_yszy").split(",");
        assertEquals(before + 1, uploadCount());
        assertEquals(3, yszy.length);
        assertEquals("http://static.example/a", yszy[0]);
        assertEquals("http://static.example/b", yszy[1]);
        urls(yszy[2], "http://static.example/");
    }

    @Test
    public void aModifiedSeniorDoctorShowsItsPhotoCountsAndStillNeedsTheTitleCertificate() {
        CertificationDoctorActivity form = open(CertificationDoctorActivity.class,
                new Intent().putExtra("isModify", true)
                        .putExtra("mEntity", savedDoctor("主治医师", "http://static.example/c")));
        // The counts are read as held over limit: two URLs come from the icon and one from the
        // photo, each out of six.
        assertEquals("2/6", ((TextView) form.findViewById(R.id.tv_yszy_size)).getText().toString());
        assertEquals("1/6", ((TextView) form.findViewById(R.id.tv_yszc_size)).getText().toString());

        addTile(form, R.id.rv_yszc); // lays the grid out, so its cells exist
        RecyclerView titleCertificates = form.findViewById(R.id.rv_yszc);
        // Deleting the only title certificate empties that grid, which this job still requires on
        // commit.
        click(titleCertificates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete));
        click(form.findViewById(R.id.tv_commit));
        assertEquals("请上传职称证", ShadowToast.getTextOfLatestToast());
        assertTrue(nothingSubmitted());
    }

    @Test
    public void failedPhotosAreNotSentAsNull() throws Exception {
        // This token makes the uploads fail, as the awaited toast confirms, so the two picked
        // photos never get URLs.
        SpUtils.getInstance().put("sp_key_upload_token", QiniuApi.uploadToken(server.state(), -60));
        CertificationConsultantActivity form = open(CertificationConsultantActivity.class);
        pick(form, addTile(form, R.id.rv_icon), 2);
        TestServer.await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        fill(form, "王美丽");
        // The name and a medical class are filled so that the missing certificates are the only
        // gap at commit. The tag list loads from the server, hence the wait before clicking its
        // first tag.
        click(form.findViewById(R.id.tv_medical_class));
        Dialog tags = ShadowDialog.getLatestDialog();
        ViewGroup institution = tags.findViewById(R.id.tab_institution);
        TestServer.await(() -> institution.getChildCount() > 0);
        click(institution.getChildAt(0));
        click(tags.findViewById(R.id.tv_confirm));

        click(form.findViewById(R.id.tv_commit));
        assertEquals("证件不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(nothingSubmitted());
    }

    @Test
    public void theBottomPickerShowsItsRegionList() {
        CertificationMedicalActivity form = open(CertificationMedicalActivity.class);
        // A no-op callback is enough, since only the dialog's own views are checked.
        Dialog dialog = BottomDialog.show(form, data -> { });
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.listView) != null);
    }
}

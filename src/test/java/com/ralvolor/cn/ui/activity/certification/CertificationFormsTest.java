/*
 * Submits each certification form as a user would, through the helpers of CertFormTest: fill in
 * the name, address and region, choose a class or tags, pick photos, wait for the uploads, submit,
 * and then find the stored submission by type. The types checked are 2 medical, 3 doctor, 4
 * consultant, 5 company and 6 beauty. Each test asserts fields and that every photo URL names a
 * stored upload under the form's prefix. Also covered are the success page clearing back to the
 * main screen, a refused missing photo, the back confirmation and the doctor's extra title
 * certificate.
 */
package com.ralvolor.cn.ui.activity.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.entity.CertificationEntity;
import com.ralvolor.cn.server.State;
import com.ralvolor.cn.ui.activity.MainActivity;
import com.ralvolor.cn.ui.dialog.ChooseNameDialog;
import com.ralvolor.cn.ui.widget.NumberPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CertificationFormsTest extends CertFormTest {

    @Test
    public void aFormIsSubmittedInReviewAndTheSuccessPageReturnsToMain() throws Exception {
        // The medical form is reached through its route; awaitStarted skips any other started
        // intents until the form's own appears.
        ARouter.getInstance().build("/App/ralvolor/certification/medical").navigation();
        CertificationMedicalActivity form = open(CertificationMedicalActivity.class, awaitStarted(CertificationMedicalActivity.class));
        fill(form, "星禾医美");
        click(form.findViewById(R.id.tv_medical_class));
        // Confirming the class dialog without a change keeps its preset choice, which the
        // submission holds as the job.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        pick(form, R.id.fl_img, 1);
        submitWhenUploaded(form);

        State.Certification c = submitted(2);
        // A fresh submission is expected with reviewFlag 2.
        assertEquals(2, c.reviewFlag);
        assertEquals("星禾医美", c.fields.get("name"));
        assertEquals("医院", c.fields.get("job"));
        assertEquals("13800000001", c.fields.get("mobile"));
        // Joining the region fields with | checks names, codes and the detail address in one
        // assert; they come from the three picker choices made in fill.
        assertEquals("广东省|440000|广州市|440100|天河区|440106|体育西路1号", String.join("|", c.fields.get("provinceName"),
                c.fields.get("provinceCode"), c.fields.get("cityName"), c.fields.get("cityCode"),
                c.fields.get("areaName"), c.fields.get("areaCode"), c.fields.get("address")));
        assertEquals("广东省广州市天河区", ((TextView) form.findViewById(R.id.tv_address_name)).getText().toString());
        // urls fails unless every comma-separated value starts with the prefix and names a stored
        // upload.
        urls(c.fields.get("pic_ylws"), "http://static.example/");

        CommitSuccessActivity success = open(CommitSuccessActivity.class, awaitStarted(CommitSuccessActivity.class));
        click(success.findViewById(R.id.img_goto));
        Intent main = awaitStarted(MainActivity.class);
        // The main screen is started with CLEAR_TASK so the certification screens beneath it go
        // away, and the success page finishes itself.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(success.isFinishing());
    }

    @Test
    public void aMissingPhotoIsRefusedAndBackAsksFirst() {
        // Opened with an empty intent and no photo picked, so submit must stop on the missing
        // licence.
        CertificationMedicalActivity form = open(CertificationMedicalActivity.class);
        fill(form, "星禾医美");
        click(form.findViewById(R.id.tv_medical_class));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        click(form.findViewById(R.id.tv_commit));
        assertEquals("请上传医疗卫生执业许可证", ShadowToast.getTextOfLatestToast());

        // Back on a filled form asks first: the activity stays until the dialog is confirmed, and
        // nothing reaches the server.
        form.onBackPressed();
        assertFalse(form.isFinishing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertTrue(form.isFinishing());
        assertTrue(nothingSubmitted());
    }

    @Test
    public void companyPicksTagsOfBothGroupsFromTheServer() throws Exception {
        CertificationCompanyActivity form = open(CertificationCompanyActivity.class);
        fill(form, "星禾厂商");
        click(form.findViewById(R.id.tv_medical_class));
        Dialog tags = ShadowDialog.getLatestDialog();
        ViewGroup beauty = tags.findViewById(R.id.tab_beauty);
        ViewGroup living = tags.findViewById(R.id.tab_living);
        // The tag groups are filled from the server asynchronously, so the test waits for 3 beauty
        // tags and 2 living tags before clicking.
        TestServer.await(() -> beauty.getChildCount() == 3 && living.getChildCount() == 2);
        click(beauty.getChildAt(0));
        click(living.getChildAt(1));
        click(tags.findViewById(R.id.tv_confirm));
        // The first beauty tag and the second living tag show their names joined by a comma, and
        // their ids are sent as 101,112.
        assertEquals("注射材料,美容仪器", ((TextView) form.findViewById(R.id.tv_medical_class)).getText().toString());
        pick(form, R.id.fl_img, 1);
        submitWhenUploaded(form);

        State.Certification c = submitted(5);
        assertEquals("101,112", c.fields.get("specialityTagId"));
        // The company form's photo URLs use a different prefix from the medical form's.
        urls(c.fields.get("pic_yyzz"), "http://static.cdn.example/");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void consultantTakesATagOfTheLastGroupAndSeveralPhotos() throws Exception {
        CertificationConsultantActivity form = open(CertificationConsultantActivity.class);
        fill(form, "王美丽");
        click(form.findViewById(R.id.tv_medical_class));
        Dialog tags = ShadowDialog.getLatestDialog();
        ViewGroup occupation = tags.findViewById(R.id.tab_occupation);
        TestServer.await(() -> occupation.getChildCount() == 2);
        click(occupation.getChildAt(0));
        click(tags.findViewById(R.id.tv_confirm));
        // The consultant's photos are added through a grid, whose last cell is the add tile.
        pick(form, addTile(form, R.id.rv_icon), 2);
        // The form submits once any photo has its URL: wait for both uploads first.
        Field list = CertificationConsultantActivity.class.getDeclaredField("mList");
        // mList is read by reflection to see each photo's loaded flag.
        list.setAccessible(true);
        List<CertificationEntity> photos = (List<CertificationEntity>) list.get(form);
        TestServer.await(() -> photos.stream().filter(CertificationEntity::isLoad).count() == 2);
        submitWhenUploaded(form);

        State.Certification c = submitted(4);
        assertEquals("221", c.fields.get("specialityTagId"));
        assertEquals(2, urls(c.fields.get("pic_myrzj"), "http://static.example/").length);
    }

    @Test
    public void doctorAboveLicensedLevelNeedsTheTitleCertificate() throws Exception {
        CertificationDoctorActivity form = open(CertificationDoctorActivity.class);
        fill(form, "李医生");
        click(form.findViewById(R.id.tv_medical_class));
        ChooseNameDialog levels = (ChooseNameDialog) ShadowDialog.getLatestDialog();
        // Moves the level picker from 0 to 1, a level that needs the title certificate; it is
        // submitted as the job checked below.
        levels.onValueChange((NumberPickerView) levels.findViewById(R.id.number_picker), 0, 1);
        click(levels.findViewById(R.id.tv_confirm));
        pick(form, addTile(form, R.id.rv_yszy), 2);
        // The counter shows the photos picked out of the six allowed.
        assertEquals("2/6", ((TextView) form.findViewById(R.id.tv_yszy_size)).getText().toString());
        // Submit is retried until the toast asks for the title certificate; nothing is stored in
        // the meantime.
        TestServer.await(() -> {
            click(form.findViewById(R.id.tv_commit));
            return "请上传职称证".equals(ShadowToast.getTextOfLatestToast());
        });
        assertTrue(nothingSubmitted());

        pick(form, addTile(form, R.id.rv_yszc), 1);
        submitWhenUploaded(form);
        State.Certification c = submitted(3);
        assertEquals("主治医师", c.fields.get("job"));
        assertEquals(2, urls(c.fields.get("pic_yszy"), "http://static.example/").length);
        assertEquals(1, urls(c.fields.get("pic_yszc"), "http://static.example/").length);
    }

    @Test
    public void beautySendsItsLicenceAndTheOptionalPermit() throws Exception {
        CertificationBeautyActivity form = open(CertificationBeautyActivity.class);
        fill(form, "星禾美容院");
        // The upload count is noted first, so awaitUploads waits for exactly the first photo's
        // upload before the second photo is picked.
        int before = uploadCount();
        pick(form, R.id.fl_ylws, 1);
        awaitUploads(before + 1);
        pick(form, R.id.fl_img, 1);
        submitWhenUploaded(form);

        State.Certification c = submitted(6);
        // Both photo fields use this form's own prefix.
        urls(c.fields.get("pic_yyzz"), "http://media.example/");
        urls(c.fields.get("pic_mry_xcz"), "http://media.example/");
    }
}

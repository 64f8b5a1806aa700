/*
 * End-to-end tests of the certification status screens, the update-record list and the update
 * detail screens, run against the in-process server. A form is submitted, or a card is planted
 * straight into the server state under its lock, and its review flag is set. The type's status
 * screen is then opened the way the web bridge does it, and the test follows its modify, update or
 * record buttons into the next screen. Modify resubmits and rewrites the card, while update only
 * adds a record. Waits poll the server state or the screen until the asynchronous loads have
 * landed.
 */
package com.ralvolor.cn.ui.activity.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.entity.UserMessageEntity;
import com.ralvolor.cn.jsbridge.ViewInjected;
import com.ralvolor.cn.server.QiniuApi;
import com.ralvolor.cn.server.State;
import com.ralvolor.cn.ui.activity.UpdateRecordActivity;
import com.ralvolor.cn.ui.activity.certification.status.CertificationBeautyStatusActivity;
import com.ralvolor.cn.ui.activity.certification.status.CertificationCompanyStatusActivity;
import com.ralvolor.cn.ui.activity.certification.status.CertificationConsultantStatusActivity;
import com.ralvolor.cn.ui.activity.certification.status.CertificationDoctorStatusActivity;
import com.ralvolor.cn.ui.activity.certification.status.CertificationMedicalStatusActivity;
import com.ralvolor.cn.ui.activity.certification.update.CertificationBeautyUpdateActivity;
import com.ralvolor.cn.ui.activity.certification.update.CertificationCompanyUpdateActivity;
import com.ralvolor.cn.ui.activity.certification.update.CertificationDoctorUpdateActivity;
import com.ralvolor.cn.util.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CertificationStatusTest extends CertFormTest {

    @Test
    public void aRefusedSubmissionShowsItsRemarkAndModifyResubmitsTheFilledForm() throws Exception {
        CertificationMedicalActivity form = open(CertificationMedicalActivity.class);
        fill(form, "星禾医美");
        click(form.findViewById(R.id.tv_medical_class));
        // Confirming without choosing keeps the dialog's preset class, which the status screen
        // later shows as the medical class.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        pick(form, R.id.fl_img, 1);
        submitWhenUploaded(form);
        // This returns the server's record of the medical type's certification, which the test
        // then edits directly to stand for a finished review.
        State.Certification c = submitted(2);
        // The state is changed under the same lock that the waits below take when reading it.
        synchronized (server.state()) {
            // Flag 4 with a remark is what the status screen renders as refused, as the assertions
            // below expect.
            c.reviewFlag = 4;
            c.reviewRemark = "执业许可证不清晰";
        }

        logIn("13800000001", "abc123");
        CertificationMedicalStatusActivity status = status(2, CertificationMedicalStatusActivity.class);
        assertEquals("认证未通过", text(status, R.id.tv_success));
        assertEquals("执业许可证不清晰", text(status, R.id.tv_msg));
        assertEquals("医院", text(status, R.id.tv_medical_class));
        assertEquals("广东省广州市天河区", text(status, R.id.tv_address_name));
        // The ll_status block is hidden for a refused card.
        assertEquals(View.GONE, status.findViewById(R.id.ll_status).getVisibility());
        click(status.findViewById(R.id.tv_modify));
        Intent modify = awaitStarted(CertificationMedicalActivity.class);
        assertTrue(modify.getBooleanExtra("isModify", false));

        // The form is reopened with the exact intent that the status screen started, so its
        // prefill comes from the extras it passed.
        form = open(CertificationMedicalActivity.class, modify);
        assertEquals("星禾医美", ((EditText) form.findViewById(R.id.edt_medical_name)).getText().toString());
        type(form, R.id.edt_medical_name, "星禾医美门诊");
        submitWhenUploaded(form);
        TestServer.await(() -> {
            synchronized (server.state()) {
                return c.records.size() == 1;
            }
        });
        // A modify resubmission puts the card back to flag 2 and overwrites its fields with the
        // new name. Its record is not marked as an update, unlike the update test, where the
        // card's fields stay as they were.
        assertEquals(2, c.reviewFlag);
        assertEquals("星禾医美门诊", c.fields.get("name"));
        assertFalse(c.records.get(0).update);
    }

    @Test
    public void anUpdateOfAPassedCertificationIsARecordThatOpensItsDetail() throws Exception {
        CertificationDoctorActivity form = open(CertificationDoctorActivity.class);
        fill(form, "李医生");
        click(form.findViewById(R.id.tv_medical_class));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        pick(form, addTile(form, R.id.rv_yszy), 1);
        submitWhenUploaded(form);
        // Flag 3 makes this a passed card, so the status screen offers an update instead of a
        // modify.
        State.Certification c = submitted(3);
        synchronized (server.state()) {
            c.reviewFlag = 3;
        }

        CertificationDoctorStatusActivity status = status(3, CertificationDoctorStatusActivity.class);
        assertEquals("认证通过", text(status, R.id.tv_success));
        assertEquals("1/6", text(status, R.id.tv_yszy_size));
        click(status.findViewById(R.id.tv_update));
        Intent update = awaitStarted(CertificationDoctorActivity.class);
        assertTrue(update.getBooleanExtra("isUpdate", false));
        form = open(CertificationDoctorActivity.class, update);
        type(form, R.id.edt_medical_name, "李明");
        submitWhenUploaded(form);
        TestServer.await(() -> {
            synchronized (server.state()) {
                return c.records.size() == 1;
            }
        });
        // An update only adds a record: the card keeps its old name, while the new one waits in
        // that record and is shown later by the detail screen.
        assertEquals("李医生", c.fields.get("name"));

        // Reopened while an update is pending, the update button shows a message dialog instead of
        // starting the form, and its confirm button closes it.
        status = status(3, CertificationDoctorStatusActivity.class);
        click(status.findViewById(R.id.tv_update));
        Dialog inReview = ShadowDialog.getLatestDialog();
        assertEquals(status.getString(R.string.update_msg), text(inReview.findViewById(R.id.tv_msg)));
        click(inReview.findViewById(R.id.btn_confirm));
        assertFalse(inReview.isShowing());

        // tv_show leads to the record list, whose first row is the pending update; tapping it
        // opens the doctor update detail for that record.
        click(status.findViewById(R.id.tv_show));
        UpdateRecordActivity records = Robolectric.buildActivity(UpdateRecordActivity.class,
                awaitStarted(UpdateRecordActivity.class)).setup().get();
        RecyclerView rows = records.findViewById(R.id.rv_data);
        assertEquals("更新认证资料：审核中", rowText(rows, 0));
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        CertificationDoctorUpdateActivity detail = open(CertificationDoctorUpdateActivity.class,
                awaitStarted(CertificationDoctorUpdateActivity.class));
        // The detail loads its record asynchronously, so its name is awaited before any field is
        // read.
        TestServer.await(() -> !text(detail, R.id.tv_name).isEmpty());
        assertEquals("李明", text(detail, R.id.tv_name));
        assertEquals("更新审核中", text(detail, R.id.tv_success));
        assertEquals("执业医师", text(detail, R.id.tv_medical_class));
        assertEquals("1/6", text(detail, R.id.tv_yszy_size));
    }

    @Test
    public void eachTypesStatusHandsItsOwnCardAndImagesToItsFormWhichRefusesANewImageNotUploaded() throws Exception {
        // Each row holds the user type, its status screen, its form, and the card key holding the
        // icon. It then holds the key holding the photo or null, and the tag ids stored instead of
        // a job or null. Next come the class text expected on screen and as the job handed to the
        // form, and the toast expected when committing after a failed new upload, or null to skip
        // that step.
        Object[][] types = {
                {2, CertificationMedicalStatusActivity.class, CertificationMedicalActivity.class, "pic_ylws", null, null, "门诊", "请上传医疗卫生执业许可证"},
                {3, CertificationDoctorStatusActivity.class, CertificationDoctorActivity.class, "pic_yszy", "pic_yszc", null, "门诊", null},
                {4, CertificationConsultantStatusActivity.class, CertificationConsultantActivity.class, "pic_myrzj", null, "221", "美容师", null},
                {5, CertificationCompanyStatusActivity.class, CertificationCompanyActivity.class, "pic_yyzz", null, "101,112", "注射材料,美容仪器", "请上传营业执照副本"},
                {6, CertificationBeautyStatusActivity.class, CertificationBeautyActivity.class, "pic_yyzz", "pic_mry_xcz", null, null, "请上传营业执照"},
        };
        // A new image whose upload fails must not leave the old image's URL to be sent.
        SpUtils.getInstance().put("sp_key_upload_token", QiniuApi.uploadToken(server.state(), -60));
        // Each pass starts from a server holding only this one refused card, so a status screen
        // cannot pick up the previous type's data.
        for (Object[] t : types) {
            int type = (Integer) t[0];
            synchronized (server.state()) {
                server.state().certifications.clear();
                State.Certification c = new State.Certification();
                c.user = USER;
                c.type = type;
                c.reviewFlag = 4;
                // The card puts the icon URL under this type's own image key.
                c.fields.putAll(card("星禾" + type, "http://static.example/icon" + type, (String) t[3]));
                if (t[4] != null) {
                    c.fields.put((String) t[4], "http://static.example/photo" + type);
                }
                if (t[5] != null) {
                    // These forms send the chosen tags' ids and no job.
                    c.fields.remove("job");
                    c.fields.put("specialityTagId", (String) t[5]);
                }
                server.state().certifications.add(c);
            }
            @SuppressWarnings("unchecked")
            Activity status = status(type, (Class<? extends Activity>) t[1]);
            if (t[6] != null) {
                assertEquals(t[6], text(status, R.id.tv_medical_class));
            }
            click(status.findViewById(R.id.tv_modify));
            Intent modify = awaitStarted((Class<?>) t[2]);
            UserMessageEntity sent = modify.getParcelableExtra("mEntity");
            assertEquals("星禾" + type, sent.getName());
            assertEquals("http://static.example/icon" + type, sent.getIcon());
            assertEquals(t[4] == null ? null : "http://static.example/photo" + type, sent.getPhoto());
            // This also covers the beauty row: its card still holds the job field, yet its entity
            // must carry a null job. The consultant and company rows expect tag names, joined by a
            // comma for two ids.
            assertEquals(t[6], sent.getJob());
            if (t[7] != null) {
                @SuppressWarnings("unchecked")
                Activity form = open((Class<? extends Activity>) t[2], modify);
                // Resetting means the awaited failure toast can only come from this row's upload
                // and not from an earlier row.
                ShadowToast.reset();
                pick(form, R.id.img_photo, 1);
                TestServer.await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
                click(form.findViewById(R.id.tv_commit));
                // The form must ask for the missing image rather than fall back on the old URL it
                // was handed.
                assertEquals(t[7], ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void withoutACertificationTheStatusScreenGivesWayToTheNotCertifiedPage() {
        // No certification is on the server, so the status screen starts the not-certified page
        // with code 03 and finishes itself.
        CertificationCompanyStatusActivity status = open(CertificationCompanyStatusActivity.class);
        Intent notCertified = awaitStarted(AuthStatusActivity.class);
        assertEquals("03", notCertified.getStringExtra("mCode"));
        assertTrue(status.isFinishing());
    }

    @Test
    public void recordsPageInTensRetryAFailedPageOpenTheirTypesDetailAndAnEmptyListSaysSo() {
        // With no records, the list shows a single TextView child carrying the empty message.
        UpdateRecordActivity records = Robolectric.buildActivity(UpdateRecordActivity.class).setup().get();
        RecyclerView rows = records.findViewById(R.id.rv_data);
        TestServer.await(() -> rows.getChildCount() == 1 && rows.getChildAt(0) instanceof TextView);
        assertEquals("暂无更新记录", text(rows.getChildAt(0)));

        // Records 1 to 11 go to a passed beauty card and record 12 to a passed company card, each
        // refused with the same remark.
        synchronized (server.state()) {
            State.Certification beauty = certification(6);
            State.Certification company = certification(5);
            for (int id = 1; id <= 12; id++) {
                State.UpdateRecord r = new State.UpdateRecord();
                r.id = id;
                r.update = true;
                r.reviewFlag = 4;
                r.reviewRemark = "证件过期";
                // Adding 10 keeps the day two digits for ids 1 to 12; record 1's value is the one
                // the beauty detail shows at the end.
                r.createDate = "2026-01-" + (10 + id);
                r.fields.putAll(card("记录" + id, "http://static.example/r" + id, "pic_yyzz"));
                (id == 12 ? company : beauty).records.add(r);
            }
        }
        SmartRefreshLayout refresh = records.findViewById(R.id.refresh_layout);
        // A refresh loads the first page, which holds ten records.
        records.onRefresh(refresh);
        TestServer.await(() -> rows.getAdapter().getItemCount() == 10);
        // The endpoint fails during this load-more. The next load-more must still fetch the
        // remaining two, reaching 12, so the failed page is requested again rather than skipped.
        failing("user/user_card/auth_update_record_list", () -> records.onLoadMore(refresh));
        records.onLoadMore(refresh);
        TestServer.await(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals("更新认证资料：未通过", rowText(rows, 0));

        // Row 0 is record 12, the only company record, so tapping it starts the company update
        // detail with mId 12.
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("12", awaitStarted(CertificationCompanyUpdateActivity.class).getStringExtra("mId"));
        // rowText is called for its layout passes and its result is ignored; it ensures the last
        // row has a holder before the click.
        rows.scrollToPosition(11);
        rowText(rows, 11);
        click(rows.findViewHolderForAdapterPosition(11).itemView);
        CertificationBeautyUpdateActivity detail = open(CertificationBeautyUpdateActivity.class,
                awaitStarted(CertificationBeautyUpdateActivity.class));
        TestServer.await(() -> !text(detail, R.id.tv_name).isEmpty());
        // Position 11 is record 1, so the beauty detail shows its name, refused status, remark and
        // date.
        assertEquals("记录1", text(detail, R.id.tv_name));
        assertEquals("更新失败", text(detail, R.id.tv_success));
        assertEquals("证件过期", text(detail, R.id.tv_msg));
        assertEquals("2026-01-11", text(detail, R.id.tv_time));
    }

    /** Opens the type's status screen as the web page's bridge call does. */
    private <A extends Activity> A status(int userType, Class<A> screen) {
        JSONObject data = new JSONObject();
        data.put("userType", userType);
        // authStatus runs on a bare host activity, and the screen it starts is then built from the
        // intent it fired.
        new ViewInjected(Robolectric.buildActivity(Activity.class).setup().get()).authStatus(data);
        A status = open(screen, awaitStarted(screen));
        // A non-empty tv_name marks the screen's card data as loaded.
        TestServer.await(() -> !text(status, R.id.tv_name).isEmpty());
        return status;
    }

    /** A passed certification of the user, held by the server. */
    private State.Certification certification(int type) {
        // The only caller runs this inside the lock on the server state, since it appends to the
        // shared certification list.
        State.Certification c = new State.Certification();
        c.user = USER;
        c.type = type;
        c.reviewFlag = 3;
        server.state().certifications.add(c);
        return c;
    }

    private static Map<String, String> card(String name, String image, String imageKey) {
        // LinkedHashMap keeps insertion order. Every card gets the same contact and region fields
        // and job 门诊, and the image URL goes under whichever key the caller names.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("name", name);
        fields.put("mobile", "13800000000");
        fields.put("provinceCode", "440000");
        fields.put("provinceName", "广东省");
        fields.put("cityCode", "440100");
        fields.put("cityName", "广州市");
        fields.put("areaCode", "440106");
        fields.put("areaName", "天河区");
        fields.put("address", "体育西路1号");
        fields.put("job", "门诊");
        fields.put(imageKey, image);
        return fields;
    }

    private static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    private static String text(View view) {
        // The cast throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    /** The message of a records row, once the list has laid it out. */
    private static String rowText(RecyclerView rows, int position) {
        // Each poll measures and lays out the list at a fixed 1080 by 1920, because holders exist
        // only after a layout pass and rows that arrived or scrolled in need a fresh one.
        TestServer.await(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
            // Until the records arrive, position 0 holds the empty view.
            return row != null && row.itemView.findViewById(R.id.tv_msg) != null;
        });
        return text(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_msg));
    }
}

/*
 * Robolectric tests of the bank card screens. Each test logs in with a worker's number, opens the
 * salary history detail screen and taps its right-hand button to reach the card list. From there a
 * test adds, rejects or unbinds cards. Every test checks both what the screens show and the rows
 * that Harness.server() holds in its "bankCards" list. fill supplies the form fields that several
 * tests share, and Harness.stop runs after every test.
 */
package com.calranor.worker;

import static com.calranor.worker.Harness.rowText;
import static com.calranor.worker.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.activity.SalaryAddCardActivity;
import com.calranor.worker.activity.SalaryBankcardActivity;
import com.calranor.worker.activity.SalaryHistoryDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Phone;
import standin.Server;

@RunWith(RobolectricTestRunner.class)
public class BankcardTest {

    /**
     * The simulated device, driven by text commands such as "tap", "type" and "press" followed by
     * a view id. It is created anew before each test.
     */
    private Phone phone;

    @Before
    public void up() throws Exception {
        phone = Harness.phone();
        Harness.login("13800000001");
        phone.launch(SalaryHistoryDetailActivity.class);
        phone.run("tap btn_right");
        // Every test expects to start on the card list, so this assertion stops the test at once
        // if the right-hand button led somewhere else.
        assertTrue(phone.top() instanceof SalaryBankcardActivity);
    }

    @After
    public void down() {
        Harness.stop();
    }

    /** Fills the add-card form with a valid owner, ID number and phone and ticks the agreement. */
    private void fill(String cardNumber) throws Exception {
        phone.run("type et_bankcard_number " + cardNumber, "type et_username 张建国",
                "type et_idcard 11010519491231002X", "type et_phonenum 13800000001");
        // A tap toggles the box, so it is tapped only when it is unticked. Tapping a box that is
        // already ticked would untick it, and the later submit would then be refused for the
        // agreement.
        if (!((CheckBox) phone.find("cb_agree")).isChecked()) {
            phone.run("tap cb_agree");
        }
    }

    @Test
    public void addADebitCardRecognisedFromItsNumber() throws Exception {
        ListView list = (ListView) phone.find("lv_bankcards");
        // One card is stored for this user before the test, and its number is shown masked down to
        // its last four digits.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("中国工商银行", rowText(list, 0, R.id.tv_card_name));
        assertEquals("储蓄卡", rowText(list, 0, R.id.tv_card_type));
        assertEquals("**** **** **** 0128", rowText(list, 0, R.id.tv_card_num));

        phone.run("tap btn_right");
        assertTrue(phone.top() instanceof SalaryAddCardActivity);
        // The bank and card type are recognised from the number as it is typed, before any submit,
        // as the next assertion shows.
        fill("6217009876543210981");
        assertEquals("中国建设银行·储蓄卡", text(phone, "tv_bankcard_name"));
        phone.run("tap btn_blue");
        assertEquals("添加成功", Harness.toast());
        assertTrue(phone.top() instanceof SalaryBankcardActivity);
        // The list is fetched again after the form closes instead of reusing the earlier
        // reference, because the card list screen was left and then shown again.
        list = (ListView) phone.find("lv_bankcards");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("中国建设银行", rowText(list, 1, R.id.tv_card_name));
        // Index 1 is the card just added, after the one that existed before. userId 10001 belongs
        // to the account logged in with 13800000001 in up.
        JSONObject card = Harness.server().list("bankCards").getJSONObject(1);
        assertEquals("10001", card.getString("userId"));
        assertEquals("6217009876543210981", card.getString("cardNumber"));
        assertEquals("11010519491231002X", card.getString("idNumber"));
        assertEquals("13800000001", card.getString("cardPhone"));
    }

    @Test
    public void theFormRefusesBadCardsIdNumbersPhonesAndAnUntickedAgreement() throws Exception {
        phone.run("tap btn_right");
        // This number differs from the valid one in the previous test only in its last digit (…982
        // against …981). It fails the number check, so no bank is recognised and the placeholder
        // text stays.
        fill("6217009876543210982");
        assertEquals("卡号正确后，自动识别", text(phone, "tv_bankcard_name"));
        phone.run("tap btn_blue");
        assertEquals("银行卡号输入错误", Harness.toast());

        // A recognised credit card passes recognition but is refused at submit, because only debit
        // cards may be bound.
        phone.run("type et_bankcard_number 6225751234567893");
        assertEquals("招商银行·信用卡", text(phone, "tv_bankcard_name"));
        phone.run("tap btn_blue");
        assertEquals("仅支持绑定储蓄卡", Harness.toast());

        // A number that passes the check but belongs to no known bank: the stand-in refuses it.
        phone.run("type et_bankcard_number 9999991234567890124");
        assertEquals("识别失败,请重新输入卡号", text(phone, "tv_bankcard_name"));
        // An unrecognised number is also marked by turning the status text red.
        assertEquals(Color.RED, ((TextView) phone.find("tv_bankcard_name")).getCurrentTextColor());
        phone.run("tap btn_blue");
        assertEquals("信息提示：未能识别该卡号", Harness.toast());

        // Each command line here fixes the field that failed before and breaks the next one, so
        // the toasts show the order of checks: card number, ID number, phone, then agreement. This
        // ID differs from the valid one only in its final check character.
        phone.run("type et_bankcard_number 6217009876543210981", "type et_idcard 110105194912310021", "tap btn_blue");
        assertEquals("身份证号错误", Harness.toast());
        phone.run("type et_idcard 11010519491231002X", "type et_phonenum 12800000001", "tap btn_blue");
        assertEquals("手机号输入错误", Harness.toast());
        // cb_agree was ticked by fill, so this tap unticks it.
        phone.run("type et_phonenum 13800000001", "tap cb_agree", "tap btn_blue");
        assertEquals("请勾选用户服务协议", Harness.toast());
        assertTrue(phone.top() instanceof SalaryAddCardActivity);
        // None of the refused attempts stored a card, so only the card that existed before is
        // left.
        assertEquals(1, Harness.server().list("bankCards").size());
    }

    @Test
    public void aCardWhoseBankWasNotRecognisedIsNotNamedByTheStatusText() throws Exception {
        // The card-bank lookup is made to answer with a failure for this test. The card is still
        // accepted at submit, but it is stored with an empty bank name.
        Harness.server().on("/bankCard/get_card_bank.json", true, c -> Server.fail("网络异常"));
        phone.run("tap btn_right");
        fill("6217009876543210981");
        assertEquals("识别失败,请重新输入卡号", text(phone, "tv_bankcard_name"));
        phone.run("tap btn_blue");
        assertEquals("添加成功", Harness.toast());
        assertEquals("", Harness.server().list("bankCards").getJSONObject(1).getString("bankName"));
    }

    @Test
    public void unbindACardWithALongPress() throws Exception {
        ListView list = (ListView) phone.find("lv_bankcards");
        // A long press on the first row opens the unbind dialog, which names the card's bank and
        // type and shows its last four digits.
        phone.run("press lv_bankcards 0");
        assertEquals("中国工商银行·储蓄卡", text(phone, "tv_bankcard_name"));
        assertEquals("(0128)", text(phone, "tv_end_number"));
        phone.run("tap btn_dialog_ok");
        assertEquals("解绑成功！", Harness.toast());
        // The list reference taken before the press still reports zero rows, so the adapter is
        // updated in place after the unbind.
        assertEquals(0, list.getAdapter().getCount());
        JSONArray cards = Harness.server().list("bankCards");
        assertEquals(0, cards.size());
    }
}

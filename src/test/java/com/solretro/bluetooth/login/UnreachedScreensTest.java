/*
 * Opens screens that no user job leads to by calling LoginState's goto methods from a bare
 * MiniActivity and checking each started screen. Each call starts an activity from the same
 * source, and next picks it up to read its title or the fields filled from the data passed in.
 */
package com.solretro.bluetooth.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.solretro.bluetooth.AppTestBase;
import com.solretro.bluetooth.MiniActivity;
import com.solretro.bluetooth.R;
import com.solretro.bluetooth.admin.activity.AddDeviceDetailsActivity;
import com.solretro.bluetooth.admin.model.DeviceInfoEvent;
import com.solretro.bluetooth.home.activity.CigherDetailsActivity;
import com.solretro.bluetooth.home.activity.RfCardDetailsActivity;
import com.solretro.bluetooth.home.model.DigitModel;
import com.solretro.bluetooth.login.activity.TikuanActivity;

import org.junit.Test;

/** The screens no job reaches open from the app's own starters, with their layout and data. */
public class UnreachedScreensTest extends AppTestBase {

    @Test
    public void screensOpenFromTheirStarters() {
        MiniActivity from = open(MiniActivity.class);
        assertEquals("智能锁", text(from, R.id.title_tv));
        // A new LoginState is enough here: each goto call starts its screen from the activity it
        // is given.
        LoginState state = new LoginState();

        state.gotoTiKuan(from);
        assertEquals("隐私条款", text(next(from, TikuanActivity.class), R.id.title_tv));
        state.gotoRfDetails(from);
        assertEquals("RF卡详情", text(next(from, RfCardDetailsActivity.class), R.id.title_tv));

        // The details screen shows the model's name and password as given, so both fields are
        // checked against what is set here.
        DigitModel digit = new DigitModel();
        digit.setName("门口密码");
        digit.setPwd("123456");
        state.gotoCigherDetails(from, digit);
        Activity details = next(from, CigherDetailsActivity.class);
        assertEquals("门口密码", text(details, R.id.tv_name));
        assertEquals("123456", text(details, R.id.tv_num));

        // The device details screen fills its password field from the second constructor argument
        // of the event.
        state.gotoAddDeviceDetails(from, new DeviceInfoEvent(0, "12345678", "保险柜", "客厅"));
        assertEquals("12345678", text(next(from, AddDeviceDetailsActivity.class), R.id.et_device_password));
    }
}

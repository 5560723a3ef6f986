package com.solretro.bluetooth.home.model;

import com.solretro.bluetooth.base.BaseModel;

/**
 * Response of app/delRf, app/delFinger and app/delDigit: the envelope only.
 */
public class DeleFDFModel extends BaseModel {
}

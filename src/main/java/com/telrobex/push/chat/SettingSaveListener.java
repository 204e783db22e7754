/*
 * Save-button handler that trims the three settings fields and checks them in the order name,
 * token, suffix. The first empty field shows a toast and stops the save. Otherwise it returns all
 * three as RESULT_OK extras under the keys ChatActivity reads, then closes the screen.
 */
package com.telrobex.push.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class SettingSaveListener implements View.OnClickListener {
final ChatSettingActivity activity;

SettingSaveListener(ChatSettingActivity activity) {
this.activity = activity;
}

@Override
public void onClick(View view) {
String name = activity.nameInput.getText().toString().trim();
String token = activity.tokenInput.getText().toString().trim();
String suffix = activity.suffixInput.getText().toString().trim();

// 1. 验证输入
if (TextUtils.isEmpty(name)) {
activity.showToast("对方昵称不能为空");
return;
}
if (TextUtils.isEmpty(token)) {
activity.showToast("对方toke不能为空");
return;
}
if (TextUtils.isEmpty(suffix)) {
activity.showToast("toke后缀不能为空");
return;
}

// 2. 创建包含更新后数据的Intent
Intent resultIntent = new Intent(activity ,ChatSettingActivity.class);
resultIntent.putExtra("name", name);
resultIntent.putExtra("toke", token);
resultIntent.putExtra("suffix", suffix);

// 3. 将结果返回给ChatActivity
activity.setResult(Activity.RESULT_OK, resultIntent);

// 4. 关闭当前设置页面
activity.finish();
}
}

/*
 * Takes power state from the leading pair of characters in the data string; no alarm is ever
 * reported.
 */
package com.nordalia.core.handler;

import com.nordalia.core.util.DataValidator;

public class Handler91 extends AbstractDeviceHandler {

	//01表示开启，其他表示关闭
	@Override
	public boolean isPower(String data) {
		// Empty data counts as off.
		if(DataValidator.isEmpty(data)){
			return false;
		}
		// "0001" gives "00", off; only "01" means on.
		String power=data.substring(0, 2);
		if("01".equals(power)){
			return true;
		}else{
			return false;
		}
		
	}

	@Override
	public boolean isAlarm(String data) {
		return false;
	}

}

/*
 * Decides power from characters 2 to 4 of the data string; isAlarm returns false unconditionally.
 */
package com.nordalia.core.handler;

import com.nordalia.core.util.DataValidator;

public class Handler93 extends AbstractDeviceHandler {

	//00表示关闭，其他表示开启
	@Override
	public boolean isPower(String data) {
		// Empty data counts as off.
		if(DataValidator.isEmpty(data)){
			return false;
		}
		// Needs four characters or substring throws; "0101" gives "01", on.
		String power=data.substring(2, 4);
		if("00".equals(power)){
			return false;
		}else{
			return true;
		}
		
	}

	@Override
	public boolean isAlarm(String data) {
		return false;
	}

}

/*
 * Holds the fields of a command frame carried as a hex string and converts between both forms.
 * parse cuts an incoming string at fixed offsets and leaves header unset. To send, callers set
 * header, MAC, type, command and data, call computeChecksum, then build, which lays out the fields
 * with length prefixes and appends the stored checksum.
 */
package com.nordalia.core.util;

public class CommandFrame {

	private String header;
	private String mac;
	private String deviceType;
	private String command;
	private String data;
	private String checksum;
	
	/**
	 * Lengths count bytes, so they are doubled for characters; with MAC length 06 the MAC spans
	 * characters 12 to 24. A short string or bad hex length logs and returns null.
	 */
	public static CommandFrame parse(String hex){
		CommandFrame frame=new CommandFrame();
		try{
			// hex layout: header, type(2), command(2), mac length(2), mac, data length(4), data, checksum
			frame.setDeviceType(hex.substring(6, 8));
			frame.setCommand(hex.substring(8, 10));
			int macLength=Integer.parseInt(hex.substring(10, 12), 16);
			frame.setMac(hex.substring(12, 12 + macLength*2));
			int dataLength=Integer.parseInt(hex.substring(12 + macLength*2, 16 + macLength*2), 16);
			frame.setData(hex.substring(16 + macLength*2, 16 + macLength*2+ dataLength*2));
			frame.setChecksum(hex.substring(16 + macLength*2+ dataLength*2));
		}catch(Exception e){
			System.out.println("命令格式错误:" + hex);
			return null;
		}
		
		return frame;
		
	}
	
	public String calculateChecksum(String dataContent) {
		// sum all the bytes in the contents section
		Integer sum = 0;
		// Sums the character bytes, not hex values: "01" gives 0x30 + 0x31 = 0x61, returned as
		// "61".
		for (int i = 0; i < dataContent.getBytes().length; i++) {
			sum += dataContent.getBytes()[i];
		}
		sum = sum % 0x100;
		// convert number into 2 hex chars
		String chks = Integer.toHexString(sum);
		if (chks.length() == 1) {
			chks = "0" + chks;
		}

		return chks;
	}
	
	public String getMac() {
		return mac;
	}

	public String getDeviceType() {
		return deviceType;
	}
	
	/**
	 * Must follow all setters; header and length fields are not summed.
	 */
	public void computeChecksum(){
		this.checksum=calculateChecksum(mac+deviceType+command+data);
	}
	
	public String build(){
		// A 12-character MAC gives "06".
		String macLengthHex=Integer.toHexString(mac.length()/2);
		if(macLengthHex.length()==1){
			macLengthHex="0"+macLengthHex;
		}
		// Padded to four hex digits: data "0100" is two bytes, giving "0002".
		String dataLengthHex=Integer.toHexString(data.length()/2);
		if(dataLengthHex.length()==1){
			dataLengthHex="000"+dataLengthHex;
		}else if(dataLengthHex.length()==2){
			dataLengthHex="00"+dataLengthHex;
		}else if(dataLengthHex.length()==3){
			dataLengthHex="0"+dataLengthHex;
		}
		// parse skips six characters, so its offsets match this layout when the header is four
		// characters.
		String content=this.header+"01"+this.deviceType+this.command+macLengthHex+this.mac+dataLengthHex+this.data;
		return content+""+this.checksum;
	}
	public void setHeader(String header) {
		this.header = header;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}
	public void setData(String data) {
		this.data = data;
	}

	
	public String getCommand() {
		return command;
	}

	public String getData() {
		return data;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
	
}

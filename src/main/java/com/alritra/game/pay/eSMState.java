/*
 * Lists the SMS payment outcomes, each with a fixed int code and a Chinese description for
 * display.
 */
package com.alritra.game.pay;

public enum eSMState {
	SendOK(0), ReceiveOK(1), SendGenericErr(2), SendNoRadio(3), SendNoPDU(4), ErrFormat(5);
	
	int code;
	eSMState(int _code) { code = _code; }
	public int toInt() { return code; }
	@Override
	public String toString()
	{
		String s = "";
		// The switch keys on code rather than ordinal, and only codes outside 0–5 fall to the
		// default text.
		switch ( code )
		{
		case 0:
			s = "发送成功";
			break;
		case 1:
			s = "接收方已成功接收短消息";
			break;
		case 2:
			s = "发送短信通用失败";
			break;
		case 3:
			s = "当前没有信号，发送短信失败";
			break;
		case 4:
			s = "没有生成PDU报告";
			break;
		case 5:
			s = "短信格式有误";
			break;
		default:
			s = "未知错误";
		}
		return s;
	}
};

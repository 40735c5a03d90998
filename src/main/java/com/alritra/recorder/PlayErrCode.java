/*
 * Result codes returned by CAmrPlayer.Play, several of them recorder-related, each with a Chinese
 * message.
 */
package com.alritra.recorder;

public enum PlayErrCode {
	
	NO_ERROR(0),				//没有错误
	SET_PLAY_SOURCE_ERROR(1),	//设置播放数据源异常
	PLAYER_PREPARE_ERROR(2),	//播放器准备失败.
	TOO_LONG_TIME(3),			//录制文件时长超长
	RECORD_PREPARE_ERROR(4),	//录音器准备时发生异常
	RECORDER_NOT_INIT(5),		//录音器未初始化
	NO_RECORDER_STOP(6),		//没有录音需要停止
	STOP_EXCEPTION(7),			//停止录制失败
	NO_SUCH_FILE(8);			// no such file.

	private int errCode;

	PlayErrCode(int index) {
		errCode = index;
	}

	/**
	 * Switches on the number passed to the constructor. Only 1 to 8 have their own text, so
	 * NO_ERROR and any other value get the default message.
	 */
	public String toString() {
		String err;
		switch (errCode) {
		case 1:			
			err = "设置播放数据源异常";
			break;
		case 2:
			err = "播放器准备失败";
			break;
		case 3:
			err = "录制文件时长超长";
			break;
		case 4:
			err = "录音器准备时发生异常";
			break;
		case 5:
			err = "录音器未初始化";
			break;
		case 6:
			err = "没有录音器需要停止";
			break;
		case 7:
			err = "停止recoder时发生异常";
			break;
		case 8:
			err = "没有此文件";
			break;
		default:
			err = "未知错误";
			break;
		}
		return err;
	}

}

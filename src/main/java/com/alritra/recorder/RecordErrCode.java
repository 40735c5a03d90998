/*
 * Result codes returned by CAmrRecorder and RecorderWrapper when a recording starts or stops, each
 * with a Chinese message.
 */
package com.alritra.recorder;

public enum RecordErrCode {
	
	NO_ERROR(0),				//没有错误
	IS_RECORDING(1),			//正在录制
	CREATE_FILE_ERROR(2),		//创建文件失败
	TOO_LONG_TIME(3),			//录制文件时长超长
	RECORD_PREPARE_ERROR(4),	//录音器准备时发生异常
	RECORDER_NOT_INIT(5),		//录音器未初始化
	NO_RECORDER_STOP(6),		//没有录音需要停止
	STOP_EXCEPTION(7),			//停止录制失败
	CANNOT_CREATEFILE(8);			//不能创建录音文件

	private int errCode;

	RecordErrCode(int index) {
		errCode = index;
	}

	/**
	 * Looks up the constructor's number. Codes 1 to 8 have their own text, and NO_ERROR falls to
	 * the default.
	 */
	public String toString() {
		String err;
		switch (errCode) {
		case 1:			
			err = "正在录制";
			break;
		case 2:
			err = "创建文件失败";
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
			err = "不能创建录音文件";
			break;
		default:
			err = "未知错误";
			break;
		}
		return err;
	}

}

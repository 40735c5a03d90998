/*
 * Popup styles with fixed integer codes 0 to 3, and toInt and fromInt convert between a style and
 * its code.
 */
package com.alritra.game.web;

public enum NetPopupStyleEnum {
	FullScreen(0),
	WithClose(1),
	NoClose(2),
	UnKnown(3);
	
	int value; 
	NetPopupStyleEnum(int value) {
		this.value = value; 
	}
	
	public int toInt() {
		return value;
	}
	
	/**
	 * Labels differ from the constant names: WithClose prints "WithCloseBtn".
	 */
	public String toString() {
		String str = "";
		switch (value) {
		case 0:
			str = "FullScreen";
			break;
		
		case 1:
			str = "WithCloseBtn";
			break;
			
		case 2:
			str = "NoCloseBtn";
			break;
		
		default:
			str = "Unknown style";
			break;
		}
		
		return str;
	}
	
	public static NetPopupStyleEnum fromInt( int value ) {
		// Any unmatched code, such as 7 or -1, yields UnKnown.
		NetPopupStyleEnum e = UnKnown;
		
		switch (value) {
			case 0:
				e = FullScreen;
				break;

			case 1:
				e = WithClose;
				break;

			case 2:
				e = NoClose;
				break;

			default:
				e = UnKnown;
				break;
		}
		
		return e;
	}
}

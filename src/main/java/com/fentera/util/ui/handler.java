/*
 * Stores the most recent UI index passed to send.
 */
package com.fentera.util.ui;

public class handler {
	public static int UI_XUANGUAN_DA =0;
	int ui_index;

	public void send(int ui_index,int[][] data){
		this.ui_index= ui_index;
	}
	
	public void clear(){
		
	}
}

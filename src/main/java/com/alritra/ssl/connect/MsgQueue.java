/*
 * A synchronized first-in, first-out queue of pending commands; getWork returns null when the
 * queue is empty instead of waiting, so callers must poll.
 */
package com.alritra.ssl.connect;

import java.util.LinkedList;

public class MsgQueue {
	LinkedList queue=new LinkedList();  
	
	public synchronized void addWork(Object o)   
    {  
        queue.addLast(o);  
    }
	
	public synchronized Object getWork()   
            throws InterruptedException   
    {  
        if(queue.isEmpty())
        	return null;
        return queue.removeFirst();  
    } 
	
	public synchronized void clear(){
		queue.clear();
	}
	
}

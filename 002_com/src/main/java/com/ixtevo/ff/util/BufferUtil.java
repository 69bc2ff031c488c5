/*
 * Allocates a byte buffer of up to 256 KB, halving the size after each OutOfMemoryError, and
 * tracks how many of its bytes are used. The size that succeeded is kept in a static field shared
 * by all instances.
 */
package com.ixtevo.ff.util;

import com.ixtevo.ff.log.Logger;

/**
 * Useful operations for buffers.
 */
public class BufferUtil
{
	
	public static int allocatedSize=0;
	public int usedBytes=0;	
	public byte[] buffer=null;
	
	public BufferUtil(){
		allocate();
	}
	
	public void addUsed(int bytes){
		usedBytes+=bytes;
	}
	
	public boolean hasRoom(){
		// True once fewer than 8192 bytes remain; for a 256 KB buffer that means usedBytes above
		// 253952.
		return usedBytes > (buffer.length - 8192);
	}
	
	public void allocate(){	
		usedBytes=0;
		buffer=null;
		allocatedSize=0;
		int allocateSize=256*1024;
		// halve the size on each failure until it drops below 16K
		while(true){			
			try{
				buffer=new byte[allocateSize];
				allocatedSize = allocateSize;
				return;
			}
			catch(OutOfMemoryError error){
				allocateSize/=2;	
				if(allocateSize<16*1024){
					break;
				}
			}			
		}
		// Reached only through the break, so this always throws.
		if(allocateSize<16*1024){
			Logger.error("UoVk3c7Hp0+b19HnXFRjKA==", "BufferUtil alloc fail");	
			throw new OutOfMemoryError("BufferUtil alloc fail");
		}			
		
	}
	
}

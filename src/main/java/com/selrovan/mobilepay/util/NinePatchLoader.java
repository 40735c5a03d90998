/*
 * Builds a stretchable NinePatchDrawable from a raw nine-patch PNG in assets, an image with a
 * one-pixel marker border. loadNinePatch reads the top and left border to find stretch boundaries
 * and writes them into a byte chunk with writeInt. It then fills the padding slots with
 * writePadding, crops off the border and attaches the chunk to the bitmap by reflection.
 */
package com.selrovan.mobilepay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

final public class NinePatchLoader {
	
	/**
	 * Reassembles a little-endian int from four chunk bytes, the reverse of writeIntAt; used to
	 * read the padding values back.
	 */
	private static int readInt(byte[]chunk, int offset) {
		return (chunk[offset + 0] << 0) |
				(chunk[offset + 1] << 8) | 
				(chunk[offset + 2] << 16) |
				(chunk[offset + 3] << 24) ;
	}

	/**
	 * The image must be at least 3 pixels wide and high, because the border scans index element 0
	 * of arrays sized width - 2 and height - 2. Asset and reflection failures are thrown to the
	 * caller.
	 */
	public static Drawable loadNinePatch(Context context, String assetName)
			throws IOException, IllegalAccessException, NoSuchFieldException {
		Bitmap bitmap;
		InputStream in;

		in = context.getAssets().open(assetName);
		bitmap = BitmapFactory.decodeStream(in);

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		int xDivsCount, yDivsCount;
		boolean startWithXColor, startWithYColor, endWithXColor, endWithYColor;
		int lastColor;
		int divscount = 0;
		int yDivscount = 0;

		// Reserves a zeroed 32-byte header. The counts in bytes 0 to 3 and the padding in bytes 12
		// to 27 are filled in once the scans finish, and the boundary lists are appended after it.
		ByteArrayOutputStream ninePatchByte = new ByteArrayOutputStream();
		for (int i = 0; i < 32; i++) {
			ninePatchByte.write(0);
		}

		// 水平分割块的颜色
		int[] xDivs = new int[width - 2];
		// Reads the top border row without its two corner pixels, so index 0 is the first content
		// column.
		bitmap.getPixels(xDivs, 0, width, 1, 0, width - 2, 1);

		// 判断有没有左、右不可拉伸区域
		startWithXColor = xDivs[0] == 0xFF000000;
		endWithXColor = xDivs[xDivs.length - 1] == 0xFF000000;

		lastColor = 0;
		// Each color change records a boundary. Example: interior pixels transparent at 0 to 2,
		// black at 3 to 5 and transparent at 6 and 7 give boundaries 3 and 6, so divscount is 2.
		for (int i = 0; i < xDivs.length; i++) {
			if (lastColor != xDivs[i]) {
				divscount++;
				writeInt(ninePatchByte, i);
				lastColor = xDivs[i];
			}
		}

		// A black run that reaches the edge never changes back, so its closing boundary is the row
		// length. Example: black at 5 to 7 of 8 gives boundaries 5 and 8.
		if (endWithXColor) {
			divscount++;
			writeInt(ninePatchByte, xDivs.length);
		}

		// 计算水平方向的区域数
		xDivsCount = divscount + 1;
		if (startWithXColor)
			xDivsCount--;
		if (endWithXColor)
			xDivsCount--;

		int[] yDivs = new int[height - 2];
		// Same scan down the left column; stride 1 puts each pixel in the next slot. Its
		// boundaries follow the horizontal ones in the stream.
		bitmap.getPixels(yDivs, 0, 1, 0, 1, 1, height - 2);
		startWithYColor = yDivs[0] == 0xFF000000;
		endWithYColor = yDivs[yDivs.length - 1] == 0xFF000000;

		lastColor = 0;
		for (int i = 0; i < yDivs.length; i++) {
			if (lastColor != yDivs[i]) {
				yDivscount++;
				writeInt(ninePatchByte, i);
				lastColor = yDivs[i];
			}
		}

		if (endWithYColor) {
			yDivscount++;
			writeInt(ninePatchByte, yDivs.length);
		}

		yDivsCount = yDivscount + 1;
		if (startWithYColor)
			yDivsCount--;
		if (endWithYColor)
			yDivsCount--;

		// Writes one color entry of 1 per region; for example, 3 by 3 regions write nine entries.
		for (int i = 0; i < xDivsCount * yDivsCount; i++) {
			writeInt(ninePatchByte, 0x01);
		}

		// 头部: 水平分割数、垂直分割数、区域颜色数
		byte[] chunk = ninePatchByte.toByteArray();
		// Bytes 1 and 2 hold the boundary counts, not the region counts; byte 3 holds the region
		// product.
		chunk[0] = 0x01;
		chunk[1] = (byte) divscount;
		chunk[2] = (byte) yDivscount;
		chunk[3] = (byte) (yDivsCount * xDivsCount);
		// 计算padding;
		writePadding(bitmap, chunk);

		// extract the nine-patch data
		Bitmap myBitmap;
		// Cropping one pixel from every side keeps the marker border from being drawn.
		if (NinePatch.isNinePatchChunk(chunk)) {
			myBitmap = Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2,
					bitmap.getHeight() - 2);
			bitmap.recycle();
			// The chunk is written into a private Bitmap field by reflection; if the field is
			// missing, NoSuchFieldException reaches the caller.
			Field f = myBitmap.getClass().getDeclaredField("mNinePatchChunk");
			f.setAccessible(true);
			f.set(myBitmap, chunk);
		} else {
			myBitmap = bitmap;
		}

		in.close();

		Drawable drawable;
		// When no chunk is attached, the uncropped image is drawn unstretched.
		if (myBitmap.getNinePatchChunk() == null) {
			// create a normal BitmapDrawable
			drawable = new BitmapDrawable(myBitmap);
		} else {
			// create the 9-patch drawable
			Rect paddingRect = new Rect();
			byte[] npc = myBitmap.getNinePatchChunk();
			// Padding is read back from the offsets writePadding filled: left 12, right 16, top
			// 20, bottom 24.
			paddingRect.left = readInt(npc, 12);
			paddingRect.right = readInt(npc, 16);
			paddingRect.top = readInt(npc, 20);
			paddingRect.bottom = readInt(npc, 24);
			drawable = new NinePatchDrawable(context.getResources(), myBitmap,
					myBitmap.getNinePatchChunk(), paddingRect, null);
		}
		return drawable;
	}

	/**
	 * Left is the index of the first black pixel in the bottom row, and right is the distance from
	 * the last one to the end. Example: black at 2 to 5 of 8 gives left 2 and right 8 - 5 - 1 = 2.
	 * With no black pixel, the slot stays 0.
	 */
	private static void writePadding(Bitmap bitmap, byte[] chunk) {
		int[] xPadding = new int[bitmap.getWidth() - 2];
		bitmap.getPixels(xPadding, 0, xPadding.length, 1, bitmap.getHeight() - 1,
				xPadding.length, 1);
		for (int i = 0; i < xPadding.length; i++) {
			if (0xFF000000 == xPadding[i]) {
				writeIntAt(chunk, 12, i);
				break;
			}
		}

		for (int i = xPadding.length - 1; i >= 0; i--) {
			if (0xFF000000 == xPadding[i]) {
				writeIntAt(chunk, 16, xPadding.length - i - 1);
				break;
			}
		}

		// Top and bottom come the same way from the right column.
		int[] yPadding = new int[bitmap.getHeight() - 2];
		bitmap.getPixels(yPadding, 0, 1, bitmap.getWidth() - 1,
				1, 1, yPadding.length);

		for (int i = 0; i < yPadding.length; i++) {
			if (0xFF000000 == yPadding[i]) {
				writeIntAt(chunk, 20, i);
				break;
			}
		}

		for (int i = yPadding.length - 1; i >= 0; i--) {
			if (0xFF000000 == yPadding[i]) {
				writeIntAt(chunk, 24, yPadding.length - i - 1);
				break;
			}
		}
	}

	/**
	 * Appends i as four little-endian bytes; for example, 300 writes 0x2C, 0x01, 0, 0.
	 */
	private static void writeInt(OutputStream os, int i) throws IOException {
		os.write( (i >> 0) & 0xff);
		os.write( (i >> 8) & 0xff);
		os.write( (i >> 16) & 0xff);
		os.write( (i >> 24) & 0xff);
	}

	/**
	 * Same byte order as writeInt, but it overwrites four bytes in place.
	 */
	private static void writeIntAt(byte[] chunk, int offset, int value) {
		chunk[offset+0] = (byte)(value >> 0);
		chunk[offset+1] = (byte)(value >> 8);
		chunk[offset+2] = (byte)(value >> 16);
		chunk[offset+3] = (byte)(value >> 24);
	}
	
}

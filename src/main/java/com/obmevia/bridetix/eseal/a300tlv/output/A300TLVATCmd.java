/*
 * Carries a text command as ASCII bytes with a trailing 0x00 inside a TLV message of the
 * AT-command type. pack() builds msgValue and msgLength, then calls the base pack. unpack() lets
 * the base class parse the bytes first, then rebuilds the command and checks its length against
 * msgLength. main packs a sample command, prints it as hex and unpacks it again.
 */
package com.obmevia.bridetix.eseal.a300tlv.output;

import com.obmevia.bridetix.eseal.a300tlv.A300TLVConstants;
import com.obmevia.bridetix.eseal.util.A300TLVBase;
import com.obmevia.bridetix.eseal.util.Codec;
import com.obmevia.bridetix.eseal.util.ConvertCodecExt;
import com.obmevia.bridetix.eseal.util.TLVException;

public class A300TLVATCmd extends A300TLVBase {

	private static final long serialVersionUID = 5556764436843561096L;

	private String command;

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}
	
	public A300TLVATCmd() {
		super();
		msgType = A300TLVConstants.TYPE_A300TLVATCmd;
	}

	@Override
	public void validate() throws TLVException {
		super.validate();
	}

	@Override
	public void unpack(byte[] bytes) throws TLVException {
		try {
			super.unpack(bytes);
			// There is one char per value byte, terminator included, so the check below compares
			// msgLength with msgValue.length.
			char[] cc = new char[msgValue.length];
			
			// unpacking value
			for (int i = 0; i < msgValue.length; i++) {
				cc[i] = ConvertCodecExt.byteToAscii(msgValue[i]);
			}

			command = String.valueOf(cc);

			if (ConvertCodecExt.byteToUnsigned(msgLength) != command.length()) {
				throw new TLVException("this AT command is invalid!");
			}
		} catch (Exception e) {
			// Any failure, including the length check, is rethrown keeping only the original
			// message.
			throw new TLVException(getClass().getSimpleName()
					+ " Unpacking Exception:" + e.getMessage());
		}
	}

	@Override
	public byte[] pack() throws TLVException {
		try {
			// One extra byte holds the 0x00 terminator, so a 30-char command gives 31. The byte
			// cast wraps: 127 chars gives -128 and the allocation fails, while 300 chars gives 45
			// and the copy overruns. Both cases, like a null command, end in the catch below.
			msgLength = (byte) (command.length() + 1);
			msgValue = new byte[msgLength];

			// packing value
			char[] value = command.toCharArray();
			for (int i = 0; i < value.length; i++) {
				msgValue[i] = ConvertCodecExt.asciiToByte(value[i]);
			}
			msgValue[msgLength - 1] = 0x00;

			if (ConvertCodecExt.byteToUnsigned(msgLength) != command.length() + 1) {
				throw new TLVException("this AT command is invalid!");
			}
			
			return super.pack();
		} catch (Exception e) {
			throw new TLVException(getClass().getSimpleName()
					+ " Packing Exception:" + e.getMessage());
		}
	}

	@Override
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("\n").append(this.getClass().getName());
		stringBuffer.append(super.toString());
		stringBuffer.append("\n\tAT Command:\t").append(command);

		return stringBuffer.toString();
	}
	
	public static void main(String[] args) {
		A300TLVATCmd obj = new A300TLVATCmd();
		obj.setCommand("AT+SOCKSET=\"203.0.113.10\",8100");
		byte[] bytes = null;
		try {
			bytes = obj.pack();
		} catch (TLVException e) {
			e.printStackTrace();
		}
		
		System.out.println(Codec.bytesToHexString(bytes));
		
		obj = new A300TLVATCmd();
		try {
			obj.unpack(bytes);
		} catch (TLVException e) {
			e.printStackTrace();
		}
		
		System.out.println(obj.getCommand());
		
	}
}

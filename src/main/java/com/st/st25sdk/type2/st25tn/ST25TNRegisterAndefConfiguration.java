/*
 * Models the 32-bit ANDEF configuration register of an ST25TN tag as named bit fields, with typed
 * getters and setters for each field. The static factory supplies the register name, a bit-layout
 * description and read-write 32-bit settings. The constructor then registers the four field masks
 * with the base class through createFieldHash. Every accessor looks its field up by a string name,
 * so the names used in the getters and setters must match the names added in the constructor.
 */
package com.st.st25sdk.type2.st25tn;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Type2Command;
import com.st.st25sdk.type2.STType2Register;

import java.util.ArrayList;

public class ST25TNRegisterAndefConfiguration extends STType2Register{

	public static ST25TNRegisterAndefConfiguration newInstance(Type2Command command, int register_address){
		return new ST25TNRegisterAndefConfiguration(command, register_address, "ANDEF_CFG", 
				"Bits [31:16] : RFU\n" + 
				"Bits [15:14] : ANDEF_BYTE\n" + 
				"Bits [13:11] : RFU\n" + 
				"Bit  [10]    : ANDEF_UTC_EN\n" + 
				"Bit  [9]     : RFU\n" + 
				"Bit  [8]     : ANDEF_CUSTOM_EN\n" + 
				"Bits [7:6]   : RFU\n" + 
				"Bits [5:0]   : ANDEF_BLOCK\n", 
				RegisterAccessRights.REGISTER_READ_WRITE, 
				RegisterDataSize.REGISTER_DATA_ON_32_BITS);
	}
	
	public ST25TNRegisterAndefConfiguration(Type2Command command, int register_address, String register_name, String register_description,
			RegisterAccessRights access_rights, RegisterDataSize register_size) {
		super(command, register_address, register_name, register_description, access_rights, register_size);
		
		// The masks follow the description string: 0x003F covers bits 5:0, 0x0100 covers bit 8,
		// 0x0400 covers bit 10 and 0xC000 covers bits 15:14, while the RFU bits get no field.
		final ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>(){{
			add(new STRegisterField("ANDEF_BLOCK", "Block Number for the beginning of the ANDEF context\n", 0x003F));
			add(new STRegisterField("ANDEF_CUSTOM_EN", "Indicates if ANDEF_CUSTOM_MSG is appended in ANDEF message\n", 0x0100));
			add(new STRegisterField("ANDEF_UTC_EN", "Indicates if ANDEF Unique Tap Code is appended in ANDEF message\n", 0x0400));
			add(new STRegisterField("ANDEF_BYTE", "Byte number into ANDEF_BLOCK for the beginning of the ANDEF context\n", 0xC000));
		}};
		createFieldHash(fields);
	}

	public byte getAndefBlock() throws STException{
		// The cast keeps only the low eight bits of the field value.
		return (byte) getRegisterField("ANDEF_BLOCK").getValue();
	}
	
	public void setAndefBlock(byte value) throws STException{
		getRegisterField("ANDEF_BLOCK").setValue(value);		
	}

	public boolean isAndefCustomMsgEnabled() throws STException{
		// This returns true only when the field reads exactly 1, and any other value gives false.
		return getRegisterField("ANDEF_CUSTOM_EN").getValue() == 1;
	}
	
	public void enableAndefCustomMsg(boolean enabled) throws STException{
		getRegisterField("ANDEF_CUSTOM_EN").setValue(enabled ? 1 : 0);
	}

	public boolean isUniqueTapCodeEnabled() throws STException{
		return getRegisterField("ANDEF_UTC_EN").getValue() == 1;
	}
	
	public void enableUniqueTapCode(boolean enabled) throws STException{
		getRegisterField("ANDEF_UTC_EN").setValue(enabled ? 1 : 0);
	}
	
	public byte getAndefByte() throws STException{
		return (byte) getRegisterField("ANDEF_BYTE").getValue();
	}
	
	public void setAndefByte(byte value) throws STException{
		getRegisterField("ANDEF_BYTE").setValue(value);		
	}
}

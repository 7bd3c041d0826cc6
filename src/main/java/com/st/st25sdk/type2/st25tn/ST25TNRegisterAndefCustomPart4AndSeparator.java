/*
 * Maps the register word that holds the last part of the ANDEF custom message together with the
 * ANDEF separator byte, as two fields with typed accessors. The factory fixes the name, the layout
 * description and the read-write 32-bit settings. The constructor registers the masks, and every
 * accessor reaches its field by the string key used there.
 */
package com.st.st25sdk.type2.st25tn;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Type2Command;
import com.st.st25sdk.type2.STType2Register;

import java.util.ArrayList;

public class ST25TNRegisterAndefCustomPart4AndSeparator extends STType2Register{

	public static ST25TNRegisterAndefCustomPart4AndSeparator newInstance(Type2Command command, int register_address){
		return new ST25TNRegisterAndefCustomPart4AndSeparator(command, register_address, "ANDEF_CUSTOM_4_AND_SEP", 
				"Bits [31:24] : RFU\n" + 
				"Bits [23:16] : ANDEF_SEP\n" + 
				"Bits [15:0]  : CUSTOM_4",
				RegisterAccessRights.REGISTER_READ_WRITE, 
				RegisterDataSize.REGISTER_DATA_ON_32_BITS);
	}
	
	public ST25TNRegisterAndefCustomPart4AndSeparator(Type2Command command, int register_address, String register_name, String register_description,
			RegisterAccessRights access_rights, RegisterDataSize register_size) {
		super(command, register_address, register_name, register_description, access_rights, register_size);

		// CUSTOM takes bits 15:0 with mask 0xFFFF and ANDEF_SEP takes bits 23:16 with mask
		// 0xFF0000, while bits 31:24 are RFU and have no field.
		final ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>(){{
			add(new STRegisterField("CUSTOM", "CUSTOM\n", 0xFFFF));
			add(new STRegisterField("ANDEF_SEP", "ANDEF_SEP\n", 0xFF0000));
		}};
		createFieldHash(fields);
	}

	public void setAndefCustMsg(int andefCustomMsg) throws STException{
		getRegisterField("CUSTOM").setValue(andefCustomMsg);
	}

	public int getAndefCustMsg() throws STException{
		return getRegisterField("CUSTOM").getValue();
	}

	public void setAndefSeparator(byte andefSeparator) throws STException{
		getRegisterField("ANDEF_SEP").setValue(andefSeparator);
	}
	
	public byte getAndefSeparator() throws STException{
		// The cast keeps only the low eight bits of the field value, so values above 0x7F become
		// negative bytes.
		return (byte) getRegisterField("ANDEF_SEP").getValue();
	}

}

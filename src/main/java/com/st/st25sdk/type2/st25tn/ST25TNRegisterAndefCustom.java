/*
 * Wraps one 32-bit word of the ANDEF custom message as a read-write register whose single CUSTOM
 * field spans the whole word. The factory picks the register name from the block address, and the
 * two accessors read and write that field through the base class.
 */
package com.st.st25sdk.type2.st25tn;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Type2Command;
import com.st.st25sdk.type2.STType2Register;

import java.util.ArrayList;

/**
 * This class describes the ANDEF custom register
 * @see STType2Register
 *
 */
public class ST25TNRegisterAndefCustom extends STType2Register{

	public static ST25TNRegisterAndefCustom newInstance(Type2Command command, int register_address){						
		String name = "ANDEF_CUSTOM";
		String description = "Bits [31:0] : CUSTOM";
		// Blocks 60 to 62 hold the three parts of the custom message
		if(register_address == 60){
			name += "_0"; description += "_0\n";
		} else if(register_address == 61){
			name += "_1"; description += "_1\n";
		} else if(register_address == 62){
			name += "_2"; description += "_2\n";
		}		
		// Any other address keeps the plain name and a description with no suffix and no trailing
		// newline; address 61, for example, yields ANDEF_CUSTOM_1 with the description Bits [31:0]
		// : CUSTOM_1.
		return new ST25TNRegisterAndefCustom(
				command, 
				register_address, 
				name, 
				description,
				RegisterAccessRights.REGISTER_READ_WRITE, 
				RegisterDataSize.REGISTER_DATA_ON_32_BITS);
	}
	
	public ST25TNRegisterAndefCustom(Type2Command command, int registerAddress, String registerName,
			String registerDescription, RegisterAccessRights accessRights, RegisterDataSize registerSize) {
		super(command, registerAddress, registerName, registerDescription, accessRights, registerSize);
		
		final ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>(){{
			// The mask covers all 32 bits, so the whole word is one field.
			add(new STRegisterField("CUSTOM", "CUSTOM\n", 0xFFFFFFFF));
		}};
		createFieldHash(fields);
	}

	public void setAndefCustMsg(int andefCustomMsg) throws STException{
		getRegisterField("CUSTOM").setValue(andefCustomMsg);
	}

	public int getAndefCustMsg() throws STException{
		return getRegisterField("CUSTOM").getValue();
	}
}

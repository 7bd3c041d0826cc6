package com.st.st25sdk.type2.st25tn;

import com.st.st25sdk.STException;
import com.st.st25sdk.command.Type2Command;
import com.st.st25sdk.type2.STType2Register;

import java.util.ArrayList;

/**
 * This class implements the ST25TN ProductIdentification register mapping
 */
public class ST25TNRegisterProductIdentification extends STType2Register{

	/**
	 * Generates an ST25TN ProductIdentification register instance from specified Type2Command implementation.<br>
	 * 
	 * @param command : Type2Command implementation to read the register content
	 * @param register_address : register address in the tag Memory
	 * @return ST25TNRegisterProductIdentification instance
	 */
	public static ST25TNRegisterProductIdentification newInstance (final Type2Command command, int register_address){
		return new ST25TNRegisterProductIdentification(	
				command, 
				register_address,
				"ProductIdentification" ,
				"Bits [31:24] : KeyId\n" +
				"Bits [23:16] : Product version\n" +
				"Bits [15:0] : Product Code\n", 
				RegisterAccessRights.REGISTER_READ_ONLY, 
				RegisterDataSize.REGISTER_DATA_ON_32_BITS);
	}
	
	/**
	 * Generates an ST25TN ProductIdentification instance.<br>
	 * 
	 * @param command The Type2Command implementation to use to read the register content
	 * @param register_address Register address in tag memory
	 * @param register_name Register name/label
	 * @param register_description Register description sentence
	 * @param access_rights Register access rights (R, W, One Time Programmable...)
	 * @param register_size Register size (on 8 bits, 16 or 32 bits)
	 */
	public ST25TNRegisterProductIdentification(final Type2Command command, int register_address, final String register_name,
			final String register_description, final RegisterAccessRights access_rights, final RegisterDataSize register_size) {
		super(command, register_address, register_name, register_description, access_rights, register_size);
		
		final ArrayList<STRegisterField> fields = new ArrayList<STRegisterField>() {{												
			// The product code is 16 bits wide, so it is returned as an int rather than a byte.
			add(new STRegisterField("PRODUCT_CODE", "Product Code\n", 0x0000FFFF));
			add(new STRegisterField("PRODUCT_VERSION", "Product version\n", 0x00FF0000));
			add(new STRegisterField("KEY_ID", "KeyID\n", 0xFF000000));
		}};		
		createFieldHash(fields);
	}
	
	public int getProductCode() throws STException{
		return getRegisterField("PRODUCT_CODE").getValue();
	}
	
	public byte getProductVersion() throws STException{
		// Values 0x80 and above come back negative because of the byte cast. Callers must mask
		// with 0xFF to get the unsigned value.
		return (byte) getRegisterField("PRODUCT_VERSION").getValue();
	}
	
	public byte getKeyId() throws STException{
		// Values 0x80 and above come back negative because of the byte cast, as with the product
		// version.
		return (byte) getRegisterField("KEY_ID").getValue();
	}
}

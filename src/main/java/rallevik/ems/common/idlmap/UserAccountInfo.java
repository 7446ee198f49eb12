/*
 * Marshalled user account record. decode reads its eight fields from a BufInputStream, and encode
 * writes them to a BufOutputStream in the same fixed order. Strings go through ORBString, ints
 * through ORBLong, and the user level as its integer value.
 */
package rallevik.ems.common.idlmap;

import com.rallevik.commons.utility.io.BufInputStream;
import com.rallevik.commons.utility.io.BufOutputStream;
import com.rallevik.imtp.shared.orb.type.ORBLong;
import com.rallevik.imtp.shared.orb.type.ORBString;
import com.rallevik.imtp.shared.orb.type.ORBType;

public class UserAccountInfo implements ORBType
{
	//Attribute
	public String userLoginName; 
	public String userName;
	public String userPassword;
	public int userPasswordExpiry;
	public int userPasswordSetTime;
	public UserLevelEnum userLevel;
	public String userDescription;
	public int domainId;

	//Constructor
	public UserAccountInfo ()	
	{	
	}

	public UserAccountInfo ( 
		String userLoginName_,
		String userName_,
		String userPassword_,
		int userPasswordExpiry_,
		int userPasswordSetTime_,
		UserLevelEnum userLevel_,
		String userDescription_,
		int domainId_
	) 
	{	
		this.userLoginName = userLoginName_;
		this.userName = userName_;
		this.userPassword = userPassword_;
		this.userPasswordExpiry = userPasswordExpiry_;
		this.userPasswordSetTime = userPasswordSetTime_;
		this.userLevel = userLevel_;
		this.userDescription = userDescription_;
		this.domainId = domainId_;
	}

	public String getTypeName()
	{
		return "UserAccountInfo";
	}

	/**
	 * The field order here must match encode exactly. For example, swapping userName and
	 * userPassword on one side would exchange their contents on the other.
	 */
	public void decode( BufInputStream datainput )
	{ 
		this.userLoginName=ORBString._decode(datainput);
		this.userName=ORBString._decode(datainput);
		this.userPassword=ORBString._decode(datainput);
		this.userPasswordExpiry=ORBLong._decode(datainput);
		this.userPasswordSetTime=ORBLong._decode(datainput);
		// The level arrives as an int and is mapped back to a UserLevelEnum instance by from_int.
		this.userLevel=UserLevelEnum.from_int(ORBLong._decode(datainput));
		this.userDescription=ORBString._decode(datainput);
		this.domainId=ORBLong._decode(datainput);		
	}

	public void encode( BufOutputStream out )
	{
		ORBString._encode(out,userLoginName);
		ORBString._encode(out,userName);
		ORBString._encode(out,userPassword);
		ORBLong._encode(out,userPasswordExpiry);
		ORBLong._encode(out,userPasswordSetTime);
		// userLevel must be set before encoding. After the no-arg constructor it is null, and
		// value() would throw NullPointerException.
		ORBLong._encode(out,userLevel.value());
		ORBString._encode(out,userDescription);
		ORBLong._encode(out,domainId);
	}
}

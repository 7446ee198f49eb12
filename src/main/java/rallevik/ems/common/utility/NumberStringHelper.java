/*
 * Converts between comma-separated number lists with "a-b" ranges, such as VLAN lists, and short
 * arrays. A list can be expanded to sorted distinct values, compressed back into text, or kept as
 * one start/end pair per item.
 */
package rallevik.ems.common.utility;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 一些数字和字符串转换用的帮助类, 例如Vlanlist型的字符串和数字数组的转换
 */
public class NumberStringHelper {
	/**
	 * Example: "5,3-1,2" gives {1,2,3,5}, because range ends are sorted first and the set drops
	 * duplicates. A range without exactly two parts makes the whole result empty, and a
	 * non-numeric item throws NumberFormatException.
	 */
	public static short[] StringToNumberArray(String s)
	{
		if (s==null||s.length()==0)
		{
			return new short[0];
		}
		  
		String [] item=s.split(",");
		
		if (item==null||item.length==0)
		{
			return new short[0];
		} 
		    
		Set<Short> set = new HashSet<Short>();
		for (int i=0;i<item.length;i++)
		{
			if (item[i].indexOf("-")!=-1)
			{
				String[] range = item[i].split("-");
				  
				if (range.length!=2)
				{
					return new short[0];
				}
				short [] rangeValue = new short[2];
				rangeValue[0]= Short.parseShort(range[0]);
				rangeValue[1] = Short.parseShort(range[1]);
				
				Arrays.sort(rangeValue);
				
				for (short k=rangeValue[0];k<=rangeValue[1];k++)
				{
					set.add(new Short(k));
				}
			}
			else
			{
				short value =  Short.parseShort(item[i]);
				set.add(new Short(value));
			}
		}
		
		Short [] number = set.toArray(new Short[0]);  
		short [] values = new short[number.length];
		for (int i=0;i<number.length;i++)
		{
			values[i] = number[i];
		}
		Arrays.sort(values);
		return values;
	}
	
	/**
	 * Sorts the caller's array in place. Runs of three or more consecutive values become "a-b",
	 * while runs of two stay "a,b"; for example, {1,2,3,5,6,9} gives "1-3,5,6,9".
	 */
	public static String numberArrayToString(short [] value)
	{
		if (value==null||value.length==0)
		{
			return "";
		}
		
		if (value.length==1)
		{
			return String.valueOf(value[0]);
		}
		
		Arrays.sort(value); 
		
		StringBuffer buffer = new StringBuffer();
		
		for (int i=0;i<value.length;i++)  
		{
			if (i!=0)
			{
				buffer.append(",");
			}
			
			int k =0;
			// Shares i with the outer loop, leaving it on the run's last element, with k equal to
			// the run length minus one.
			for(;i<value.length-1;i++)
			{
				if (value[i+1]-value[i]==1)
				{
					k++;
				}
				else
				{
					break;
				}
			}
			if (k==0)
			{
				buffer.append(value[i]);
			}
			else if (k==1)
			{
				buffer.append(value[i-k]);
				buffer.append(",");
				buffer.append(value[i]);
			}
			else if (k>=2)
			{
				buffer.append(value[i-k]);
				buffer.append("-");
				buffer.append(value[i]);
			}
		}
		return buffer.toString();
	}
	
	/**
	 * Each item keeps its own pair in input order, with no sorting or merging; for example,
	 * "1,40-3" gives {{1,1},{40,3}}.
	 */
	public static short[][] stringTo_Start_End_Array(String s)
	{
		if (s==null||s.length()==0)
		{
			return new short[0][0];
		}
		  
		String [] item=s.split(",");
		
		short [][] seVlans = new short[item.length][2];

		for (int i=0;i<item.length;i++)
		{
			if (item[i].indexOf("-")!=-1)
			{
				String[] range = item[i].split("-");
				  
				if (range.length!=2)
				{
					seVlans[i] = new short[2];
				}
				
				seVlans[i][0] = Short.parseShort(range[0]);
				seVlans[i][1] = Short.parseShort(range[1]);
			}
			else
			{
				short value = Short.parseShort(item[i]);
				seVlans[i][0] = value;
				seVlans[i][1] = value;
			}
		}
		return seVlans; 
	} 
	
	public static void main(String[] args)
	{
		String s = "1,2,10,3-40,51-52"; 
		
		short [][] seVlans = stringTo_Start_End_Array(s);
		
		for (int i=0;i<seVlans.length;i++)
		{
			for (int j=0;j<2;j++) 
			{
				System.out.println(seVlans[i][j]);
			}
			System.out.println("***");
		}
	}
}

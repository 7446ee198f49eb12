/*
 * Formats a digit string with a comma between each group of three digits; main prints one sample.
 */
package rallevik.ems.gui.view.common;

public class ByteNumberHelper {

    // inserts a comma between each group of three digits, counted from the right
    public static String translateByteNumber(String number){
        int length=number.length();
        int k=length/3;
        int index=length%3;
        // Strings shorter than four characters come back unchanged; for example "123" gives k = 1
        // and index = 0.
        if(k<1||(k==1&&index==0)) return number;
        StringBuffer trans=new StringBuffer(number.substring(0,index));
        for(int i=0;i<k;i++){
            // Tracing "11222020": length 8 gives k = 2 and index = 2, producing "11", then ",222",
            // then ",020". For "123456", index 0 suppresses the leading comma, giving "123,456".
            if(!(index==0&&i==0))
                trans.append(",");
            trans.append(number.substring(index+i*3,index+(i+1)*3));
        }
        return trans.toString();
    }

    public static void main(String[] arg){
        System.out.println(translateByteNumber("11222020"));
    }
}

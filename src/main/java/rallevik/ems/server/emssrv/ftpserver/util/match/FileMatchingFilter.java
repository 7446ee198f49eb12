package rallevik.ems.server.emssrv.ftpserver.util.match;

import java.io.File;
import java.io.FilenameFilter;

/**
 * This class does glob-style pattern matching (*, ?, [...]) for file names.<p>
 */

public class FileMatchingFilter implements FilenameFilter
{
   /**
    * This is package-visible so FileMatchingPattern can reuse the raw component as a literal name.
    */
   char[] patt;

   private int pl;

   /**
    * Given a pattern, sets up the filter
    */
   public FileMatchingFilter(String pattern)
   {
      patt = pattern.toCharArray();
      pl = patt.length;
   }

   /**
    * The folder is ignored. Only the bare name is matched against the whole pattern.
    */
   public boolean accept(File dir, String candidate)
   {
      char[] arr = candidate.toCharArray();
      int i = 0;
      int j = 0;
      return match(arr, i, j);
   }

   private boolean match(char[] arr, int i, int j)
   {
      char pc, ac;

      System.out.println("Matching (" + new String(arr,i,arr.length-i) + ") & (" + new String(patt,j,patt.length-j)+")");
      while(j < pl) {
         pc = patt[j++];
         switch(pc) {
         case '?':   // exactly one char
            if(i >= arr.length)
               return false;        // no more chars
            i++;
            break;
         case '*':   // zero or more chars
            do {
               // Tries every split from the current position up to the end inclusive, so * also
               // matches nothing, e.g. a* matches a.
               if(match(arr, i++, j))
                  return true;
            } while(i <= arr.length);
            return false;
         case '[':   // set notation: 
            // [abc], [^abc], [a-z]
            if(i >= arr.length)
               return false;        // no more chars
            int sc;
            ac = arr[i++];
            sc = -1;
            int pot_sc = -1;
            boolean first = true;
            boolean negate = false;
            while(true) {
               if(j >= pl)
                  return false;     // unmatched bracket
               pc = patt[j++];
               // '^' counts as negation only when it is the very first set member.
               if(pc == '^' && first && !negate) {
                  negate = true;
                  continue;
               }
               // A ']' as the first member is taken literally. Reaching a later ']' without a hit
               // fails a plain set and passes a negated one.
               if(pc == ']' && !first) {
                  if(!negate)
                     return false;  // failure
                  // successful to here.
                  j--;              // let the skip below find this ']'
                  break;
               }
               // a '-' after a single char starts a range
               if(pc == '-' && pot_sc > 0)
                  sc = pot_sc;
               else if(sc >= 0 ? (sc <= ac && ac <= pc) : (pc == ac)) {
                  // successful match to here.
                  if(negate)
                     return false;  // failure
                  break;
               }
               else {
                  first = false;
                  if(sc >= 0) {
                     sc = -1;
                     pot_sc = -1;
                  }
                  else
                     pot_sc = pc;
               }
            }
            if(first && j < pl && patt[j] != ']')
               j++;
            // skip to next (unmatched) ']'
            while(j < pl && patt[j] != ']')
               j++;
            j++;
            break;
         default:    // ordinary char matching
            if(i >= arr.length || (arr[i++] != pc))
               return false;
         }
      }

      // pattern succeeded if i at end
      return i == arr.length;
   }

}

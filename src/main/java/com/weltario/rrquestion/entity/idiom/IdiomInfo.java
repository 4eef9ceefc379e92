/*
 * One idiom puzzle, either parsed by Gson or built through the constructor: its level number,
 * picture link, idiom, explanation and option strings.
 */
package com.weltario.rrquestion.entity.idiom;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IdiomInfo implements Serializable {
     @SerializedName("checkpoint")
     public int checkpoint;
     @SerializedName("idiomPicUrl")
     public String idiomPicUrl;
     @SerializedName("idiom")
     public String idiom;
     @SerializedName("idiomParse")
     public String idiomParse;
     @SerializedName("idiomOptions")
     public List<String> idiomOptions;

     /**
      * The parse argument fills idiomParse and options fills idiomOptions. The list reference is
      * kept rather than copied, so later edits to the caller's list show up here.
      */
     public IdiomInfo(int checkpoint,String idiomPicUrl,String idiom,String parse,List<String> options){
         this.checkpoint = checkpoint;
         this.idiomPicUrl = idiomPicUrl;
         this.idiom = idiom;
         this.idiomParse = parse;
         this.idiomOptions = options;
     }
}

package welmeno;

import java.util.Random;

import javafx.scene.image.Image;

/**
 * A single die that rolls itself on creation and keeps its face index and the normal and grey
 * images for that face.
 */
public class DSix {

    private int intFaceVal;
    private Image imgFaceImage;
    private Image imgFaceImageGr;
    
    /* Picks a random face index (0-5) by taking a random int
       below 600 modulo 6, then loads the matching normal
       and grey face images.
    */
    
    public void Roll(){
     
        Random rand = new Random();
        int r = rand.nextInt(600);
        int j = r % 6;
        // Holds the 0-based index, not the pip count; the image files are numbered 1-6.
        intFaceVal=j;
        imgFaceImage= new Image("file:yzimg/"+(intFaceVal+1)+".png"); 
        imgFaceImageGr= new Image("file:yzimg/g"+(intFaceVal+1)+".png"); 

    }
    
    /**
     * Rolls at once, so a new die always has a face and images.
     */
    DSix(){
        this.Roll();
    }
 
}

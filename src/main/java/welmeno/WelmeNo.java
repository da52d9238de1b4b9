/*
 * Starts the JavaFX application: it loads the welmeNo.fxml layout into a transparent, undecorated
 * window, plays a start sound and shows the window.
 */
package welmeno;

import java.io.File;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.media.AudioClip;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class WelmeNo extends Application {
    
    @Override
    public void start(Stage stage) throws Exception {
        Parent root = FXMLLoader.load(getClass().getResource("welmeNo.fxml"));       
        
        // A transparent scene fill together with the transparent stage style leaves only what the
        // layout paints visible.
        Scene scene = new Scene(root, Color.TRANSPARENT);
    
        stage.initStyle(StageStyle.TRANSPARENT);
        
        stage.setTitle("Robin's Yahtzee!");
        
        // Loaded from a path relative to the working directory, unlike the classpath sounds the
        // other classes use.
        AudioClip sndLR = new AudioClip(new File("yzimg/letsroll.wav").toURI().toString());
        sndLR.play();
        
        stage.setScene(scene);
        stage.show();
    }

   
    public static void main(String[] args) {
        launch(args);
    }
    
}

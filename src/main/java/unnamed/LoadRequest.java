/*
 * One queued image load: the item, its position and the listener that receives the bitmap.
 */
package unnamed;

final class LoadRequest {

    ImageItem 		item;
    int 			position;	
    BitmapListener 	callback;

    LoadRequest() {
    }

}

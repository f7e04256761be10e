/*
 * Builds one PolygonObject per layer from two GIF image sets: each layer image holds marker
 * pixels, and a single color key image tells which marker colors form which polygon. The first key
 * pixel marks the origin. Key row 0, from index 1, lists polygon fill colors up to a white pixel,
 * and the column below each color lists that polygon's corner colors up to white. Corners are
 * found by exact RGB match in the layer image and made relative to the origin, and polygons with
 * an absent corner are dropped.
 */
import java.awt.Color;

public class PolygonObjectSetLoader {

	/**
	 * Shared with the static helpers while load runs, which is why load is synchronized; both are
	 * cleared when it finishes.
	 */
	static Images srcImages = null;
	static Images srcColors = null;

	public synchronized static PolygonObjectSet load(String pathPrefix, int layers, String name) {




		srcImages = new Images(pathPrefix + "obj_", ".gif", layers, name+" 1/2");
		srcColors =  new Images(pathPrefix + "colors_", ".gif", 1, name+" 2/2");

		PolygonObjectSet tmpset = new PolygonObjectSet(layers);

		int pixelColors[] = srcColors.getPixels(0);

		for(int layer=0;layer<layers;layer++){
			int sourcePixels[] =  srcImages.getPixels(layer);

			tmpset.setObject(layer,parsePolygonObject(sourcePixels,pixelColors));

		}
		srcImages = null;
		srcColors = null;
		return tmpset;
	}

	static PolygonObject parsePolygonObject(int sourcePixels[],int pixelColors[]){
		Vector2 base = findPoint(pixelColors[0],sourcePixels);


		// A layer without the origin marker keeps its corner pixel coordinates unshifted.
		if(base==null){
				base = new Vector2(0,0);
		}


		int amountPolygons;

		amountPolygons = countAmount(pixelColors,1,1);

		PolygonObject obj = new PolygonObject(amountPolygons);

		for(int curPolygon=0;curPolygon<amountPolygons;curPolygon++){
			obj.setPolygon(curPolygon,parsePolygon(sourcePixels,pixelColors,base,curPolygon+1));
		}

		obj = removeNullPolygons(obj);
		return obj;
	}

	static PolygonObject removeNullPolygons(PolygonObject obj){
		int amountOfSafePolygons = 0;
		for(int i=0;i<obj.size();i++){
			if(obj.getPolygon(i)!=null)amountOfSafePolygons++;
		}
		if(amountOfSafePolygons == obj.size())return obj;

		PolygonObject tmp = new PolygonObject(amountOfSafePolygons);
		int currentPolygon = 0;
		for(int i=0;i<obj.size();i++){
			if(obj.getPolygon(i)!=null){
				tmp.setPolygon(currentPolygon,obj.getPolygon(i));
				currentPolygon++;
			}
		}
		return tmp;
	}

	static DoublePolygon parsePolygon(int sourcePixels[],int pixelColors[],Vector2 base,int startPixelIndex){
		int color = pixelColors[startPixelIndex];
		// Steps down the column below the polygon's color: with a key image 16 pixels wide,
		// polygon 2 has its color at index 2 and its corners at 18, 34 and onward until white.
		int index = startPixelIndex + srcColors.xs;
		int amountCorners = countAmount(pixelColors,index,srcColors.xs);


		DoublePolygon polygon = new DoublePolygon(amountCorners);

		for(int corner=0;corner<amountCorners;corner++){
			Vector2 curPoint = findPoint(pixelColors[index],sourcePixels);
			if(curPoint==null)return null;
			polygon.setPoint(corner,new Vector2(((curPoint.x)-(base.x)),((curPoint.y)-(base.y))));
			index+=srcColors.xs;
		}
		polygon.setColor(new Color(color));
		return polygon;
	}

	static Vector2 findPoint(int color,int sourcePixels[]){
		for(int index=0;index<sourcePixels.length;index++){
			if((sourcePixels[index] & 0xffffff) == (color & 0xffffff)){
				// Turns the first matching index into x and y using the layer image width; alpha
				// bits are masked out of both sides of the comparison.
				return new Vector2(index % srcImages.xs,index / srcImages.xs);
			}
		}
		return null;
	}

	// counts the pixels before the first white one, stepping by the given amount
	static int countAmount(int[] pixels, int startPosition,int step) {
		int count = 0;
		int index = startPosition;
		// With no white pixel ahead, the index runs past the array and the read throws.
		while ((pixels[index] & 0xffffff) != 0xffffff) {
			index += step;
			count++;
		}

		return count;
	}

}

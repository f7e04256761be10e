/**
 * Holds a growable array of PolygonObject layers and applies a Matrix33 to all of them, either
 * into a new set or in place. setObject grows the array to fit any index, and orderByZ asks each
 * layer to order itself.
 */
public class PolygonObjectSet {

	PolygonObject[] obj;

	public PolygonObjectSet(int amount) {
		obj = new PolygonObject[amount];
	}

	public int size(){
		return obj.length;
	}

	/**
	 * Only grows, copying the existing entries; the new slots stay null until set.
	 */
	public void resizeUp(int newsize) {
		if (newsize <= obj.length) {
			return;
		}
		PolygonObject[] tmp = new PolygonObject[newsize];
		for (int i = 0; i < obj.length; i++) {
			tmp[i] = obj[i];
		}
		obj = tmp;
	}

	public void setObject(int number, PolygonObject o) {
		if (number > obj.length - 1) {
			resizeUp(number + 1);
		}
		obj[number] = o;
	}

	public PolygonObject getObject(int number) {
		return obj[number];
	}

	public PolygonObjectSet multiply(Matrix33 matrix) {
		PolygonObjectSet tmp = new PolygonObjectSet(obj.length);
		for (int i = 0; i < obj.length; i++) {
			tmp.setObject(i, obj[i].multiply(matrix));
		}
		return tmp;
	}

	public void multiplyAndReplace(Matrix33 matrix) {
		for (int i = 0; i < obj.length; i++) {
			obj[i] = obj[i].multiply(matrix);
		}
	}

	private void multiplyAndReplace(Matrix33 matrix, int number) {
		obj[number] = obj[number].multiply(matrix);
	}

	public void orderByZ() {
		for (int o = 0; o < obj.length; o++) {
			obj[o].orderByZ();
		}
	}
}

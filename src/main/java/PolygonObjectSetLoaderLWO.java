/*
 * Reads a LightWave object file as a nested IFF chunk stream and turns it into a PolygonObjectSet.
 * A PNTS chunk stores scaled vertices, each POLS FACE chunk appends a new layer whose polygons
 * index those vertices, and PTAG SURF groups that layer's polygons by surface number. Each SURF
 * chunk in turn then colors the group whose number matches its position. For this to work, PNTS
 * must precede POLS, and PTAG must precede the SURF chunks it refers to.
 */
import java.awt.Color;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class PolygonObjectSetLoaderLWO{
	static final int 	max_string_size	= 256;
	static final float 	coordMultiply 	= 100.0f;
	protected DataInputStream in;

	/**
	 * Tracks how many bytes of one chunk remain, so loops can stop at its end and skip anything
	 * unread.
	 */
	public class IFFChunk{
		String 		id;
		long   		length;
		long  		bytesLeft;
		IFFChunk	parent;
		boolean		readingData;


		IFFChunk(){
		     init(null);
		}
		IFFChunk(IFFChunk parent){
		     init(parent);
		}

		private void init(IFFChunk parent){
			id 			= "";
		    length 		= 0;
		    bytesLeft 	= 0;
		    this.parent = parent;
		    readingData = false;
		}

		/**
		 * Every byte read is also charged to each enclosing chunk, so a parent's count stays right
		 * while its children are parsed.
		 */
		void parentSubs(long num){
			if(parent!=null)parent.subs(num);
		}

		void subs(long num){
			// Before its first header the top chunk charges nothing, so its own header is not
			// counted against the length it declares, while the form type read afterwards is.
			if(readingData) bytesLeft-=num;
			parentSubs(num);
		}

		void readHeader() throws IOException {
			readId();
			length = readLong();
			// Resetting here discards whatever the header read subtracted from a reused chunk
			// object.
			bytesLeft = length;
			debugMessage("chunk header length: "+length);
			readingData = true;
		}

		/**
		 * Nested SURF subchunks carry a 16-bit length instead of 32 bits.
		 */
		void readSubChunkHeader() throws IOException {
			readId();
			length = readShort();
			bytesLeft = length;
			debugMessage("chunk header length: "+length);
			readingData = true;
		}

		void readId() throws IOException {
			int ch;
			id = "";
			for (int i=0; i<4; i++) {
				ch = readByte();
				id += (char)ch;
			}
			debugMessage("chunk header id:     "+id);
		}

		void readPadByte() throws IOException {
			// Odd lengths are followed by one pad byte, charged only to the parent because this
			// chunk's own data is already used up.
			if(( length/2)*2 != length){
				in.skip(1);
				if(parent!=null)parent.subs(1);
			}
		}

		int readByte() throws IOException {
			subs(1);
			return in.readUnsignedByte();
		}

		int readShort() throws IOException {
			subs(2);
			return in.readUnsignedShort();
		}

		float readFloat() throws IOException {
			subs(4);
			return in.readFloat();
		}

		long readLong() throws IOException {
			long b1 = readShort();
			long b2 = readShort();
			// Two unsigned big-endian shorts make one unsigned 32-bit value: 0x0001 and 0x0002
			// give 65538.
			return (b1<<16)|b2;
		}

		void ignore(long amount) throws IOException {
			in.skip(amount);
			this.subs(amount);
		}

		String readString() throws IOException {
			return readString(max_string_size);
		}

		/**
		 * Reads up to maxLength bytes, stopping after a zero byte that stays in the result; a
		 * terminated string of odd total size is followed by one skipped byte, so "ab" plus its
		 * zero (3 bytes) reads 4.
		 */
		String readString(int maxLength) throws IOException {
			String s = "";
			int count=0;

			while(count<maxLength){
				char ch = (char)readByte();
				s+=ch;
				if(ch==0){
					count++;
					// strings are padded to an even length
					if((count/2)*2!=count){
						ignore(1);
					}
					break;
				}
				count++;
			}
			return s;
		}

		boolean atEnd(){
		    // A single leftover byte can only be padding, so fewer than two counts as the end.
		    if(bytesLeft<2)return true;
		    return false;
		}

		void skip() throws IOException {
		    ignore(bytesLeft);
		    readPadByte();
		}


	}
    // debug output is disabled
    private static void debugMessage(String text){
    }
	private PolygonObjectSet set;
	private PolygonObject obj;
	private float points[][];
	/**
	 * Maps each surface number to the polygons tagged with it in the latest layer.
	 */
	private Hashtable materialVectors = new Hashtable();
	/**
	 * Counts SURF chunks read so far, which stands for the surface number of the next one.
	 */
	private int materialIndex;

	public PolygonObjectSetLoaderLWO(String pathPrefix,int layers, String name) {
		// On an IO error the message is printed and load returns whatever the set holds so far.
		try{
			PolygonLWOFile polygonLWOFile= new PolygonLWOFile(pathPrefix,".lwo",name,layers);
			in = new DataInputStream(polygonLWOFile.getInputStream() );
			set = new PolygonObjectSet(0);
			loadChunks();
			set.orderByZ();
			in.close();
		}catch(IOException e){
			System.out.println("IO Error while parsing LWO "+pathPrefix);
			System.out.println(String.valueOf(e));
		}
	}


	void 		loadPNTSChunk(IFFChunk sub) throws IOException{
		// Each vertex is three floats, 12 bytes; x and y are negated and all three are scaled by
		// 100.
		points = new float[(int)sub.length/12][3];
		for(int i=0;i<sub.length/12;i++){
			points[i][0] = -sub.readFloat()*coordMultiply;
			points[i][1] = -sub.readFloat()*coordMultiply;
			points[i][2] =  sub.readFloat()*coordMultiply;
		}
		sub.readPadByte();
	}

	void 		loadPOLSChunk(IFFChunk sub) throws IOException{
		String type = sub.readString(4);
		if(type.equals("FACE")){
			loadPOLSFACEChunk(sub);
		}else{
			sub.skip();
		}
	}

	void 		loadPOLSFACEChunk(IFFChunk sub) throws IOException{
		int amountPoints;
		obj = new PolygonObject(0);
		// Appending at set.size() makes setObject grow the set by one layer for each FACE chunk.
		this.set.setObject(set.size(),this.obj);
		DoublePolygon poly;
		int vertex_index;
		int polygon_index = 0;
		while(!sub.atEnd()){
			amountPoints = sub.readShort();
			poly = new DoublePolygon(amountPoints);
			// Starts high so the first vertex replaces it; the polygon's depth becomes its
			// nearest, smallest z.
			float minZ=30*100*100*100;
			for(int i=0;i<amountPoints;i++){
				vertex_index = sub.readShort();
				poly.setPoint(i,
				new Vector2(points[vertex_index][0],points[vertex_index][1]));
					if(points[vertex_index][2]<minZ){
						minZ=points[vertex_index][2];

					}
			}
			poly.setZ(minZ);
			this.obj.setPolygon(polygon_index,poly);
			polygon_index++;
		}

		sub.readPadByte();
	}

	void 		loadPTAGChunk(IFFChunk sub) throws IOException{
		String type = sub.readString(4);
		if(type.equals("SURF")){
			loadPTAGSURFChunk(sub);
		}else{
			sub.skip();
		}
	}
	void 		loadPTAGSURFChunk(IFFChunk sub) throws IOException{
		int index;
		int surface_index;
		Vector surfPolygonVector;

		// The four type bytes are already consumed, so each remaining 4 bytes is one polygon index
		// and surface number pair.
		long amount = sub.bytesLeft/4;
		for(int i = 0;i<amount;i++){
			index = sub.readShort();
			surface_index = sub.readShort();
			surfPolygonVector = (Vector)materialVectors.get(new Integer(surface_index));
			if(surfPolygonVector==null){
				surfPolygonVector = new Vector();
				this.materialVectors.put(new Integer(surface_index),surfPolygonVector);
			}
			surfPolygonVector.addElement(this.obj.getPolygon(index));
		}
		sub.readPadByte();
	}

	void 		loadSURFChunk(IFFChunk sub) throws IOException{
		IFFChunk subs = null;
		String name = sub.readString();
		// This short is read only to move past it.
		int size = sub.readShort();
		subs = new IFFChunk(sub);
		while(!sub.atEnd()){
			subs.readSubChunkHeader();
			if(subs.id.equals("COLR")){
				loadSURFCOLRChunk(subs);
			}else{
				subs.skip();
			}

		}
		// Advances even when no COLR was found, keeping surfaces matched to their order in the
		// file.
		materialIndex++;
		sub.readPadByte();
	}

	void 		loadSURFCOLRChunk(IFFChunk sub) throws IOException{
		float v[] = new float[3];
		for(int i = 0;i<3;i++){
			v[i] = sub.readFloat();
		}
		int envelope = sub.readShort();
		// Only polygons already grouped by a PTAG chunk receive the color; with none, the color is
		// read and dropped.
		Vector polygonVector = (Vector)this.materialVectors.get(new Integer(this.materialIndex));
		DoublePolygon current;
		if(polygonVector!=null)
		for(int i = 0;i<polygonVector.size();i++){
			current = (DoublePolygon)polygonVector.elementAt(i);
			current.setColor(new Color(v[0],v[1],v[2]));
		}
		sub.readPadByte();
	}
	void 		loadLAYRChunk(IFFChunk sub) throws IOException{
		sub.skip();
	}


	private void checkFileType(IFFChunk chunk) throws IOException{
		 if (!chunk.id.equals("FORM"))
		       throw new IOException("File is not Standard IFF file");
		   String type = chunk.readString(4);
		   if (!(type.equals("LWOB")||type.equals("LWO2")))
		       throw new IOException("File is not LWO file");
	}

	private void loadChunks() throws IOException{
	   IFFChunk chunk = new IFFChunk();
	   chunk.readHeader();
	   // The FORM length covers the type read here and all subchunks, which the loop below reads
	   // until it is used up.
	   checkFileType(chunk);
	   IFFChunk subChunk = new IFFChunk(chunk);
	   while(!chunk.atEnd())
	   {
			   subChunk.readHeader();
				 if (subChunk.id.equals("LAYR"))
				 {
				     loadLAYRChunk(subChunk);
				 }else if (subChunk.id.equals("PNTS"))
			   {
			       loadPNTSChunk(subChunk);
			   }
			   else if (subChunk.id.equals("POLS"))
			   {
			       loadPOLSChunk(subChunk);
			   }
			   else if (subChunk.id.equals("PTAG"))
			   {
			       loadPTAGChunk(subChunk);
			   }
			   else if (subChunk.id.equals("SURF"))
			   {
			       loadSURFChunk(subChunk);
			   }else
			   {
			       subChunk.skip();
			   }
	   }
	}

	public static synchronized PolygonObjectSet load(String pathPrefix,int layers, String name) {
		return new PolygonObjectSetLoaderLWO(pathPrefix,layers,name).set;
	}
}

/*
 * Maps one shared control value onto the rest lengths of several PhysicsSpring objects, where each
 * Span covers a range of that value and blends linearly between a start and an end length across
 * it. Calling setLengths writes a length into every span whose range holds the value, then puts
 * back the value saved by useValueOnce.
 */
import java.util.Vector;

public class PhysicsSpringLengthInterpolator{
	Vector spans = new Vector();
	float value = 0.5f;
	float min;
	float max = 1.0f;
	boolean useOnce = false;
	float oldValue = 0.5f;
	PhysicsSpringLengthInterpolator(float value){
		this.value = value;
	}

	/**
	 * Adds a step and clamps the result; min starts at 0 and max at 1 until setBounds changes
	 * them.
	 */
	void changeValue(float value){
		this.value+=value;
		if (this.value<min){this.value = min;return;}
			if(this.value>max)this.value = max;
	}

	void useValueOnce(float value){
		oldValue = this.value;
		this.value = value;
		if (this.value<min){this.value = min;}
			else if(this.value>max)this.value = max;
		this.useOnce = true;
	}

	void setBounds(float min,float max){
		this.max = max;
		this.min = min;
	}

	void addSpan(PhysicsSpring spring,float startPlace,float endPlace,float startValue,float endValue){
		spans.addElement(new Span(spring,startPlace,endPlace,startValue,endValue));
	}
	void setLengths(){
		Span span;
		for(int i = 0;i<spans.size();i++){
			span = (Span)spans.elementAt(i);
			if(value>=span.startPlace && value<=span.endPlace){
				// The divisor is negative, so place runs from 0 at startPlace to -1 at endPlace,
				// and the next line gives startValue and endValue at the two ends; for a span from
				// 0 to 1 with lengths 2 to 4 and a value of 0.5, place is -0.5 and len is 3.
				float place = (value-span.startPlace)/(span.startPlace-span.endPlace);
				float len = place*(span.startValue-span.endValue)+span.startValue;
				span.spring.restLength = len;
			}
		}
		if(useOnce) {
			this.value = oldValue;
			this.useOnce = false;
		}
	}

	public class Span{
		PhysicsSpring spring;
		float startPlace;
		float endPlace;
		float startValue;
		float endValue;
		Span(PhysicsSpring spring,float startPlace,float endPlace,float startValue,float endValue){
			this.spring 	= spring;
			this.startPlace = startPlace;
			this.endPlace 	= endPlace;
			this.startValue = startValue;
			this.endValue 	= endValue;
		}
	}
}

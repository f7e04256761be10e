//Spring
//apply force
public class PhysicsSpring extends PhysicsWorld{
	/**
	 * Damping used by the two-argument constructor.
	 */
	protected static final float defaultSpringDamping = 0.3f;
	float	stiffness;				//spring stiffness
	float	damping;				//spring damping
	float	restLength = 1.0f;		//spring rest length
	/**
	 * Only the four-argument constructor sets this limit; the others keep 1000.
	 */
	float	upSpeedLimit = 1000.0f;
	//spring with rest length, stiffness, damping and force limit
	public PhysicsSpring(float restLength,float stiffness,float damping,float upSpeedLimit)
	{
		this.stiffness=stiffness;
		this.restLength=restLength;
		this.damping=damping;
		this.upSpeedLimit = upSpeedLimit;
	}

	//spring with rest length, stiffness and damping
	public PhysicsSpring(float RestLength,float Stiffness,float Damping)
	{
		stiffness=Stiffness;
		restLength=RestLength;
		damping = Damping;
	}

	//spring with rest length and stiffness, default damping
	public PhysicsSpring(float restLength,float Stiffness)
	{
		stiffness=Stiffness;
		this.restLength=restLength;
		damping = defaultSpringDamping;
	}

	//apply forces to the given two particles
	public void apply(PhysicsPoint a, PhysicsPoint b)
	{

		//vector between the two particles
		Vector2 delta =new Vector2( a.place.x-b.place.x,a.place.y-b.place.y);
		// Relative velocity. Its dot product with delta is positive while the particles move
		// apart.
		Vector2 speedDifference =
			new Vector2(a.speed.x-b.speed.x,a.speed.y-b.speed.y);

		//current length
		float length = delta.length();

		//circumvent divide-by-zero  - two particles occupying same space
		if(length==0.0f)return;

		//magnitude of the force is hooke's law (spring force) + damping (damper force)
		float forceMag = stiffness*
			(length-restLength) + damping*((speedDifference.x*delta.x) + (speedDifference.y*delta.y))/length;

		//limit the force while the particles are moving apart
		if(((speedDifference.x*delta.x) + (speedDifference.y*delta.y))>0.0f &&
				forceMag>upSpeedLimit){
			System.out.println("Correct"+forceMag);
			System.out.println("Limit"+upSpeedLimit);
			forceMag = upSpeedLimit;
		}
		// Length is nonzero here because of the early return above.
		Vector2 deltaUnit =new Vector2(delta.x/length,delta.y/length);
        Vector2 deltaSpeed = new Vector2(deltaUnit.x*forceMag,deltaUnit.y*forceMag);

        // Average mass, so two equal masses each get a scale of 1.
        float totalMass = ((b.mass + a.mass)/ 2.0f);

        // Each particle is scaled by the other's mass. Example: a.mass 1 and b.mass 3 give an
        // average of 2, so a gets 1.5 and b gets 0.5. Delta points from b to a, and the result
        // goes straight into speed with no time step.
        float aMass = b.mass/totalMass;
        Vector2 forceA = new Vector2(deltaSpeed.x*aMass,deltaSpeed.y*aMass);
        float bMass = a.mass/totalMass;
        Vector2 forceB = new Vector2(deltaSpeed.x*bMass,deltaSpeed.y*bMass);


		//forces are applied in opposite directions depending on
		//which particle you're looking at
		a.speed = new Vector2(a.speed.x-forceA.x,a.speed.y-forceA.y);
		b.speed = new Vector2(b.speed.x+forceB.x,b.speed.y+forceB.y);
	}
}

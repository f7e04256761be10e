/**
 * Class for handling collision of a physics enabled point or sphere
 * and something in the ground
 */

public class CollisionHandler {

    /**
     * Spacing in x units between the columns sampled under a sphere; a radius of 10 samples
     * offsets -10, -6, -2, 2, 6 and 10, which is six columns.
     */
    private final static int SPHERE_COLLISION_STEP = 4;
    Ground ground;

    public CollisionHandler(Ground ground) {
        this.ground = ground;
    }



    /* Functions to handle collision of a point against ground */
    public boolean isInCollision(PhysicsPoint point){
        // Image rows grow downward, so a point collides when its y is past the surface row of its
        // column, i.e. below the ground line.
        if(point.place.y > ground.getMaxY(point.place.x))
            return true;
        return false;
    }

    public void handleCollision(PhysicsPoint point){
        // The point is moved out first so that the slope and friction are read at the column where
        // it ends up.
        moveToSurface(point);
        point.collisionToSlope(ground.getSlope(point.place.x), ground.getFriction(point.place.x));
    }
    private void moveToSurface(PhysicsPoint point){
        // The point moves at most 10 steps of 0.4 (4 units) along the normal of its starting
        // column; deeper penetration leaves it still below the surface.
        float step = 0.4F;
        Vector2 normal = ground.getSlopeNormal(point.place.x);
        Vector2 positionStep = new Vector2(normal.x*step, normal.y*step);
        // place is the point's own vector, so the loop moves the point itself.
        Vector2 place = point.place;
        for(int i = 0;i < 10;i++){
            place.x += positionStep.x;
            place.y += positionStep.y;
            float maxY = ground.getMaxY(place.x);
            if(place.y <= maxY){
                break;
            }
        }
    }


    public Vector2[] isInCollision(PhysicsSphere sphere){
    /* Function returns null if no collision has occured */
    /* And returns array of two vector2-points if collision has occured */
        /* First array point is point of collision
         * Second array point is slope vector of the surface
         */

        Vector2[] ret = null;
        Vector2 collision = new Vector2(0,0);
        Vector2 collisionSlope = new Vector2(0,0);
        int collisionCount = 0;

        for(int i = -(int)sphere.radius;i <= (int)sphere.radius;i += SPHERE_COLLISION_STEP){
            Vector2 place = createContactPlace(sphere, i);

            if(isInCollisionWithPlace(sphere, place)){
                // Contact points and slopes are summed here and averaged after the loop.
                collision = new Vector2(collision.x + place.x, collision.y + place.y);

                Vector2 surfaceSlope = ground.getSlope(place.x);
                collisionSlope = new Vector2(collisionSlope.x + surfaceSlope.x, collisionSlope.y + surfaceSlope.y);

                collisionCount++;
            }
        }

        if(collisionCount == 0)
            return null;
        else {
            ret = new Vector2[2];
            // The average of the contact points; contacts at (10,50) and (14,52) give (12,51).
            ret[0] = new Vector2(collision.x / collisionCount,collision.y / collisionCount);

            float r = collisionSlope.length();
            // Dividing the summed slopes by their length gives a unit slope vector.
            ret[1] = new Vector2(collisionSlope.x / r, collisionSlope.y / r);
        }

        return ret;
    }


    /* Private functions for sphere collision */
    private Vector2 createContactPlace(PhysicsSphere sphere, int x){
        float placeX = sphere.place.x - x;
        float placeY = ground.getMaxY(placeX);
        // Where the surface is higher than the centre, the candidate is pulled down to the
        // centre's height, so its distance is just |offset| <= radius and that column always
        // counts as a contact.
        if(placeY < sphere.place.y) placeY = sphere.place.y;
        return new Vector2(placeX, placeY);
    }
    private boolean isInCollisionWithPlace(PhysicsSphere sphere, Vector2 place){
        // Contacts on the sphere's rim (distance equal to the radius) count.
        if(new Vector2(place.x - sphere.place.x, place.y - sphere.place.y).length() <= sphere.radius)
            return true;
        return false;
    }


    public void handleCollision(PhysicsSphere sphere, Vector2[] collisionResults){
        // Friction and the slope response apply only when moveToSurface actually pushed the sphere
        // out.
        if(moveToSurface(sphere, collisionResults))
            sphere.collisionToSlope(collisionResults[1],collisionResults[0],ground.getFriction(sphere.place.x));

    }
    private boolean moveToSurface(PhysicsSphere sphere, Vector2[] collisionResults){
        float step = 0.35F;
        // A 1.5π rotation turns the unit slope into a perpendicular, the same rotation Ground uses
        // for its normals.
        RotateMatrix33 rotate = new RotateMatrix33((float)Math.PI * 1.5F);
        Vector2 surfaceClimb = Matrix33.multiply(rotate, collisionResults[1]);
        Vector2 positionStep = new Vector2(surfaceClimb.x*step, surfaceClimb.y*step);
        Vector2 speed = sphere.speed;
        // A step direction that points along or with the velocity (non-negative dot product) means
        // the sphere is not moving into the ground, so nothing moves and false is returned.
        if(positionStep.x*speed.x + positionStep.y*speed.y >= 0)
            return false;
        // place is the sphere's own vector, so each step moves the sphere itself.
        Vector2 place = sphere.place;
        // Up to 20 steps of 0.35 (7 units), re-testing the collision after each step and re-aiming
        // along the new surface; true is returned even if contact remains after the last step.
        for(int i = 0;i < 20;i++) {
            place.x += positionStep.x;
            place.y += positionStep.y;
            Vector2[] results = isInCollision(sphere);
            if (results == null)
                break;
            else {
                surfaceClimb = Matrix33.multiply(rotate, results[1]);
                positionStep = new Vector2(surfaceClimb.x*step, surfaceClimb.y*step);
            }
        }
        return true;
    }
}

package it.beltato.tm;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * This uses a tree to store the computation.
 * 
 */
public class NDTM implements MdTInterface{
	/**
	 * Only the newest level of the computation tree is kept; each step() replaces it with the
	 * level of its children.
	 */
	private LinkedList<TreeNode> lastLevel = new LinkedList<TreeNode>();
	private TransitionTable transitionTable;

	private class TreeNode{
		private Computation c;
		/**
		 * id is the node's position in its level, and parent is the id of a node in the previous
		 * level (-1 for the root).
		 */
		private int id;
		private int parent;
		private char stateOfComp; //on the bases of the stateOfComp, the next node will 
		                          //be executed or put in the list.
		
		/**
		 * @param comp the computation of this node
		 * @param id the id of this node in its level
		 * @param parent the id of the parent node
		 * @param progress the state of the computation
		 */
		TreeNode(Computation comp, int id, int parent, char progress){
			this.c = comp;
			this.parent = parent;
			this.id = id;
			this.stateOfComp = progress;
		}
		public Computation getComputation() {
			return c;
		}
		/**
		 * @return the parent
		 */
		public int getParent() {
			return parent;
		}
		/**
		 * @return the id
		 */
		public int getId() {
			return id;
		}
		/**
		 * @return the state of the computation
		 */
		public char getStateOfComp() {
			return stateOfComp;
		}
	}
	
  NDTM(TransitionTable tt){
  	this.transitionTable = tt;
  }
  public int getNumberOfComputations(){
  	return this.lastLevel.size();
  }
  public void initializeConfig(State s, String ts, int headPos) {
  	this.lastLevel.clear();
  	Computation startComp = new Computation(s,ts,headPos);
  	// The root is node 0 with no parent (-1) and starts running.
  	this.lastLevel.add(new TreeNode(startComp, 0, -1, EnvironmentStaticInterface.RUNNING));
  }
  @Override
  public void initializeConfig(State s, String ts, String headPos){
  	initializeConfig(s, ts, Integer.parseInt(headPos));
  }

	public void addNewComputation(State s, String ts, int headPos, int parent){
		Computation comp = new Computation(s, ts, headPos);
		// The id is taken from the list size, so ids stay equal to positions in the level.
		this.lastLevel.add(new TreeNode(comp, this.lastLevel.size(), parent, EnvironmentStaticInterface.RUNNING));
	}
	
	public char step(){
		LinkedList<TreeNode> nextLevel = new LinkedList<TreeNode>();
		for (TreeNode node : lastLevel) {
			int parent = node.getId();
			Computation c = node.getComputation();
			if (node.getStateOfComp() == EnvironmentStaticInterface.RUNNING){
				Computation nuovaComp;
				char computationProgress;
				Iterable<TransitionTableValue> trips;
				TransitionTableValue t;
				trips = this.transitionTable.getTriplets(c.getCurrentState(),c.getCurrentSymbol());
				// With no transition, the node is carried into the next level as halted ('h').
				if (trips == null) {
					nextLevel.add(new TreeNode(c, nextLevel.size(), parent, EnvironmentStaticInterface.HALTED));
				}else{
					for (Iterator<TransitionTableValue> iter = trips.iterator(); iter.hasNext();){
						t=iter.next();
						// Each nondeterministic choice steps its own Computation, built from the
						// parent's state, tape string and head position.
						nuovaComp = new Computation(c.getCurrentState(), c.getTapeString(), c.getHeadPosition());
						computationProgress = nuovaComp.step(t);
						nextLevel.add(new TreeNode(nuovaComp, nextLevel.size(), parent, computationProgress));
					}
				}
			}else{
				// Halted and aborted nodes are copied forward unchanged, so a level never has
				// fewer nodes than the one before.
				nextLevel.add(new TreeNode(c, nextLevel.size(), parent, node.getStateOfComp()));
			}
		}
		this.lastLevel = nextLevel;
		
		// The result is 'r' if any branch still runs, otherwise 'h' if any branch halted,
		// otherwise 'e' (every branch aborted, or the level is empty).
		char stateOfRun = EnvironmentStaticInterface.TAPE_ERROR;
		for (int i = 0; i < this.lastLevel.size(); i++) {
			TreeNode t = this.lastLevel.get(i);
			if (t.getStateOfComp() == EnvironmentStaticInterface.RUNNING){
				stateOfRun = EnvironmentStaticInterface.RUNNING;
			}else{
				if (stateOfRun != EnvironmentStaticInterface.RUNNING
						&& t.getStateOfComp() == EnvironmentStaticInterface.HALTED){
					stateOfRun = EnvironmentStaticInterface.HALTED;
				}
			}
		}
		return stateOfRun;
	}
	
	public String toString(){
		StringBuilder buf = new StringBuilder();
		// A "[parent]" prefix is printed each time the parent changes. Siblings are adjacent, e.g.
		// "[-1] r0: ...; " for the root level.
		int currentFather = -2; // no node has this parent, so the root's "[-1]" is printed too
		for (int j = 0; j <  this.lastLevel.size(); j++) {
			TreeNode node = this.lastLevel.get(j);
			if (currentFather != node.getParent()){
				currentFather = node.getParent();
				buf.append("[" + currentFather + "] ");
			}
			buf.append(node.getStateOfComp() + 
								 "" + node.getId() + ":");
			buf.append(" " + node.getComputation() + ";");
			buf.append(' ');
		}
		return buf.toString();
	}

}

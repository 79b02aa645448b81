/*
 * A sideways-paging row of components, each drawn with the Spine animation at the same index in
 * map, so map needs at least as many entries as list. Fling and changeleft/changeRight change
 * list_chose. Pan shifts map_move_x directly while dragging. Each update then eases that offset
 * toward the selected page and places every component and its animation.
 */
package com.fentera.unit;

import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

public class ListViewDrag extends Component {
	public int list_chose ;
	float des_move_x;
	float map_move_x;
	ArrayList<Component> list;
	SpineUtil[] map;
	float show_x,show_y,show_w,show_h;
	private boolean isPanMove;
	public boolean isMove;

	public ListViewDrag(ArrayList<Component> list, SpineUtil[] map,
			float show_x) {
		super();
		this.list = list;
		this.map=map;
		this.show_x=show_x;
		for (int i = 0; i < this.list.size(); i++) {
			add(this.list.get(i));
		}
	}
final	float X_MOVE_STEP=3;
	public void changType(int _index){
	list_chose=_index;
	}
	
	public void changeRight() {
		int _index = list_chose + 1;
		// Clamps to the last index, so at the end isMove stays unchanged.
		if (_index >= this.list.size() - 1)
			_index = this.list.size() - 1;
		if (_index != this.list_chose) {
			changType(_index);
			isMove = true;
		}
	}

	public void changeleft() {
		int _index = list_chose - 1;
		if (_index <=0)
			_index = 0;
		if (_index != this.list_chose) {
			changType(_index);
			isMove = true;
		}
	}

	public boolean fling(float velocityX, float velocityY, int button) {
		// A fifth of the velocity must pass 30 scaled units; at zoom 1, velocityX 200 gives 40, so
		// a rightward fling goes to the previous page.
		float ADD_X = velocityX / 5;
		if (ADD_X > 30 * GameConfig.f_zoomx) {
			
			 changeleft();
			return true;
		} else if (ADD_X < -30 * GameConfig.f_zoomx) {
			changeRight();
			return true;
		}
		return false;
	}

	@Override
	public void paint() {
		for (int i = 0; i < this.list.size(); i++) {
			map[i].draw();
			list.get(i).paint();
		}
	}

	public void pan(float x, float y, float deltaX, float deltaY) {
		isPanMove = true;
		// The delta is cut to whole pixels before it is added.
		map_move_x += (int) deltaX;

		isMove = true;
	}

	public void panStop(float x, float y, int count, int button) {
		isPanMove = false;
	}

	public void update(float deltaTime) {
		updateMove();
		for (int i = 0; i < this.list.size(); i++) {
			list.get(i).setWorldXY(map_move_x, 0);
			map[i].update(list.get(i).getX() +list.get(i).getWidth()/2, list.get(i).getY(),deltaTime, deltaTime, 0, false, false, null);
		}
	}

	public void updateMove() {
		if (isPanMove)
			return;
		// The first component's width is the page width; show_x 100, width 200, page 2 gives
		// target -300.
		des_move_x = show_x - list_chose * list.get(0).getWidth();
		// Each frame closes a third of the gap, cut to whole pixels; under one pixel it snaps and
		// clears isMove.
		float _dif = Math.abs(des_move_x - list.get(0).getX()) / 3;
		if (Math.abs(_dif) < 1) {
			map_move_x = -list_chose * list.get(0).getWidth();
			isMove = false;

		}
		_dif = (int) _dif;
		if (list.get(0).getX() - _dif > des_move_x)
			map_move_x -= _dif;
		if (list.get(0).getX() + _dif < des_move_x)
			map_move_x += _dif;
	}
}

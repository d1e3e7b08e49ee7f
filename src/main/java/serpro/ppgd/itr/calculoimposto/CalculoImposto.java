/*
 * Holds the tax-calculation sheet of a rural property declaration as a set of Valor fields and
 * keeps the derived fields up to date through observers. Changes to total, improvement and crop
 * values recompute the bare-land value, and a change to the taxable bare-land value or the rate
 * recomputes calculated tax, tax due and instalment value. Changes to the rate or the instalment
 * count also recompute the instalment value. Each chain does nothing while the property is marked
 * exempt. calculaAliquota and calculaValorTerraNuaTributavel are driven from outside with the
 * property's areas and use of land, and their results feed the same observer chain.
 */
package serpro.ppgd.itr.calculoimposto;

import java.lang.ref.WeakReference;
import java.util.List;

import serpro.ppgd.itr.AreaHectares;
import serpro.ppgd.itr.ITRFacade;
import serpro.ppgd.itr.gui.calculoimposto.PainelCalculoImposto;
import serpro.ppgd.itr.imovel.Imovel;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

/**
 * Business object for the sheet, linked to its Swing panel through getClasseFicha.
 */
public class CalculoImposto extends ObjetoNegocio implements ObjetoFicha {    
	
	/**
	 * Declared value inputs; valorTerraNua is derived from fields 01 to 03.
	 */
	private Valor valorTotalImovel = new Valor(this, "01. Valor Total do Imóvel");
	private Valor valorBenfeitorias = new Valor(this, "02. Valor das Construções, Instalações e Benfeitorias");
	private Valor valorCulturas = new Valor(this, "03. Valor das Culturas, Pastagens Cultivadas e Melhoradas e Florestas Plantadas");
	private Valor valorTerraNua = new Valor(this, "04. VALOR DA TERRA NUA");
	private Valor valorTerraNuaTributavel = new Valor(this, "05. VALOR DA TERRA NUA TRIBUTÁVEL");
	private Valor aliquota = new Valor(this, "06. ALÍQUOTA (%)");
	private Valor impostoCalculado = new Valor(this, "07. IMPOSTO CALCULADO");
	private Valor impostoDevido = new Valor(this, "08. IMPOSTO DEVIDO");
	private Valor qtdCotas = new Valor(this, "09. Quantidade de Quotas");
	private Valor valorQuota = new Valor(this, "10. VALOR DA QUOTA OU DA QUOTA ÚNICA");
	/**
	 * Unlabelled helper field holding the taxable bare-land value before the rate is applied, or
	 * 10,00 when the minimum tax is used.
	 */
	private Valor impostoCalculadoBase = new Valor(this, "");
	private Valor paramVEL20 = new Valor(this, "Tratamento do Parâmetro(TP) 20");
	/**
	 * Weak reference to the owning property, read only by the exemption-aware non-null validator;
	 * it may return null once the property is no longer referenced elsewhere.
	 */
	private WeakReference refImovel;
	
	/**
	 * Marks the computed fields read-only so only the observers and calculation methods fill them.
	 * The validators and observers are registered last, after every field exists and has its
	 * format set.
	 */
	public CalculoImposto(Imovel aImovel) {
        super();        
        setFicha("Cálculo do Imposto");
        refImovel = new WeakReference(aImovel);
               
        getValorTerraNua().setReadOnly(true);
        getValorTerraNuaTributavel().setReadOnly(true);
        getAliquota().setReadOnly(true);
        getImpostoDevido().setReadOnly(true);
        getImpostoCalculado().setReadOnly(true);
        getValorQuota().setReadOnly(true);      
        // The rate is shown as a percentage. The instalment count is a whole number with one
        // integer digit, so it ranges from 0 to 9, and each monetary input allows up to ten
        // integer digits.
        getAliquota().setPorcentagem(true);
        getQtdCotas().converteQtdCasasDecimais(0);
        getQtdCotas().setMaximoDigitosParteInteira(1);
        getValorTotalImovel().setMaximoDigitosParteInteira(10);
        getValorBenfeitorias().setMaximoDigitosParteInteira(10);
        getValorCulturas().setMaximoDigitosParteInteira(10);
                      
		adicionarValidadores();
		adicionarObservadores();
    }
	
	/**
	 * Non-null check that is skipped while the property is exempt.
	 */
	private class ValidadorNaoNuloFichaCalculoImposto extends ValidadorNaoNulo{
		public ValidadorNaoNuloFichaCalculoImposto(byte severidade) {
		    super(severidade);
		}

		public ValidadorNaoNuloFichaCalculoImposto(byte severidade, String msg) {
		    super(severidade, msg);
		}
		
	    /**
	     * Returns null, meaning no error, when the property is still reachable and its exempt flag
	     * formats to Logico.SIM. Otherwise, including when the weak reference has been cleared, it
	     * applies the ordinary non-null rule.
	     */
	    public RetornoValidacao validarImplementado() {
	        Imovel imovel = (Imovel) refImovel.get();
	        if (imovel != null && imovel.getIsento().formatado().equals(Logico.SIM)){
	            return null;
	        }	        
	        return super.validarImplementado();
	    }
	}
	
	/**
	 * The sum check is attached to each of the three value inputs, so editing any one of them
	 * revalidates the same relationship between total, improvements and crops.
	 */
	private void adicionarValidadores() {
		/*
         * ValorTotalImovel - obrigatório e conferido com os valores de
		 * benfeitorias e culturas
        */
		getValorTotalImovel().addValidador(new ValidadorNaoNuloFichaCalculoImposto((byte) 3, MensagemUtil.getMensagem("500005")));            
		getValorTotalImovel().addValidador(new ValidadorSomaValorTerraNua((byte) 5, getValorTotalImovel(), getValorBenfeitorias(), getValorCulturas()));
       
		//ValorTerraNua - obrigatório
		getValorTerraNua().addValidador(new ValidadorNaoNuloFichaCalculoImposto((byte) 2, MensagemUtil.getMensagem("500025")));
		
		getQtdCotas().addValidador(new ValidadorQtdQuotas((byte) 5));
		
		getQtdCotas().addValidador(new ValidadorQtdQuotas2((byte) 3));
		
		getValorBenfeitorias().addValidador(new ValidadorSomaValorTerraNua((byte) 5, getValorTotalImovel(), getValorBenfeitorias(), getValorCulturas()));          
		getValorCulturas().addValidador(new ValidadorSomaValorTerraNua((byte) 5, getValorTotalImovel(), getValorBenfeitorias(), getValorCulturas()));
		
		// Valor da terra nua divergente
		getValorTotalImovel().addValidador(new ValidadorValorTerraNuaDivergente((byte) 5, getValorTerraNua()));
	}

	/**
	 * Each observer disables notifications, rebuilds its targets with clear and append, re-enables
	 * them and fires once. This keeps the partial results of each clear/append step from reaching
	 * dependent fields. Each one reads the exempt flag through ITRFacade's in-memory declaration
	 * rather than refImovel.
	 */
	private void adicionarObservadores() {
		// Valores do imóvel -> valor da terra nua
		Observador observadorCalculoImposto1 = new Observador() {
		    // Bare land = total - improvements - crops, e.g. 120.000,00 - 15.000,00 - 5.000,00 =
		    // 100.000,00. A positive total with zero instalments forces the count to 1, so the
		    // later division by the count has a nonzero divisor.
		    public void notifica(final Object origem, final String propriedade, final Object valorAntigo, final Object valorNovo) {
                if (!ITRFacade.getDeclaracaoEmMemoria().getImovel().getIsento().formatado().equals(Logico.SIM)){
                    setAtivo(false);
                    getValorTerraNua().setObservadoresAtivos(false);
                    getValorTerraNua().clear();
                    getValorTerraNua().append('+', getValorTotalImovel());
                    getValorTerraNua().append('-', getValorBenfeitorias());
                    getValorTerraNua().append('-', getValorCulturas());
                    if (getValorTotalImovel().comparacao(">", "0,00")
						&& getQtdCotas().comparacao("=", "0") ) {
	                    getQtdCotas().setConteudo("1");
                    }
                    setAtivo(true);
                    getValorTerraNua().setObservadoresAtivos(true);
                    // Firing the bare-land observers lets outside code recompute the taxable value
                    // and, in turn, the instalment value. That is why the instalment value is
                    // checked only after this call.
                    getValorTerraNua().disparaObservadores();
                    if (getValorQuota().comparacao("<=", "50,00")
						&& getQtdCotas().comparacao(">", "1")) {
                        getQtdCotas().setConteudo("1");
                    }
                }
		    }
		};

		// Alíquota / ValorTerraNuaTributavel
		Observador observadorCalculoImposto2 = new Observador() {
		    // Calculated tax = taxable bare land * rate / 100, e.g. 100.000,00 * 1,30 / 100 =
		    // 1.300,00. The base field is copied before the multiplication, so it keeps the
		    // untaxed amount.
		    public void notifica(final Object origem, final String propriedade, final Object valorAntigo, final Object valorNovo) {                
		        if (!ITRFacade.getDeclaracaoEmMemoria().getImovel().getIsento().formatado().equals(Logico.SIM)){
		            setAtivo(false);
                    getImpostoCalculado().setObservadoresAtivos(false);
                    getImpostoDevido().setObservadoresAtivos(false);
                    getValorQuota().setObservadoresAtivos(false);
					getImpostoCalculado().clear();
					getImpostoCalculado().append('+', getValorTerraNuaTributavel());
                    getImpostoCalculadoBase().setConteudo(getImpostoCalculado());
					getImpostoCalculado().append('*', getAliquota());
					getImpostoCalculado().append('/', "100,00");

					// Above 10,00 the tax due equals the calculated tax and is split by the
					// instalment count, e.g. 1.300,00 / 4 = 325,00. At 10,00 or less, e.g. 8,00,
					// the tax due, base and instalment value are all set to 10,00 in a single
					// instalment.
					if ( getImpostoCalculado().comparacao(">", "10,00")) {
						getImpostoDevido().clear();
						getImpostoDevido().append('+', getImpostoCalculado());	    
						getValorQuota().clear();
						getValorQuota().append('+', getImpostoDevido());
						getValorQuota().append('/', getQtdCotas());                        
					} else {
                        getImpostoDevido().setConteudo("10,00");
						getImpostoCalculadoBase().setConteudo("10,00");
						getValorQuota().setConteudo("10,00");
						getQtdCotas().setConteudo("1");
					}                    
					setAtivo(true);
                    getImpostoCalculado().setObservadoresAtivos(true);
                    getImpostoDevido().setObservadoresAtivos(true);
                    getValorQuota().setObservadoresAtivos(true);
                    // The three results are announced in dependency order, calculated tax first
                    // and instalment value last.
                    getImpostoCalculado().disparaObservadores();
                    getImpostoDevido().disparaObservadores();
                    getValorQuota().disparaObservadores();
		        }
		    }
		};

		// Alíquota / QuantidadeQuotas
		Observador observadorCalculoImposto3 = new Observador() {
		    // Recomputes instalment value = tax due / count. If that drops below 50,00 with more
		    // than one instalment, e.g. 120,00 / 3 = 40,00, the count falls back to 1 and the
		    // instalment becomes the whole 120,00.
		    public void notifica(final Object origem, final String propriedade, final Object valorAntigo, final Object valorNovo) {
				if (!ITRFacade.getDeclaracaoEmMemoria().getImovel().getIsento().formatado().equals(Logico.SIM)){
					setAtivo(false);
					getValorQuota().setObservadoresAtivos(false);
					getValorQuota().clear();
					getValorQuota().append('+', getImpostoDevido());
					getValorQuota().append('/', getQtdCotas());
					if ( getValorQuota().comparacao("<", "50,00")
							&& getQtdCotas().comparacao(">", "1") ) {
                        getQtdCotas().setConteudo("1");
						getValorQuota().clear();
						getValorQuota().append('+', getImpostoDevido());
					}
			        setAtivo(true);
					getValorQuota().setObservadoresAtivos(true);
			        getValorQuota().disparaObservadores();
				}
		    }
		};

		// The observers are also registered on the property's exempt flag, so changing it rechecks
		// every chain. While the flag is Logico.SIM, each observer returns without touching any
		// field.
		getValorTotalImovel().addObservador(observadorCalculoImposto1);
		getValorBenfeitorias().addObservador(observadorCalculoImposto1);
		getValorCulturas().addObservador(observadorCalculoImposto1);
		getValorTerraNuaTributavel().addObservador(observadorCalculoImposto2);
		getAliquota().addObservador(observadorCalculoImposto2);
		getAliquota().addObservador(observadorCalculoImposto3);
		getQtdCotas().addObservador(observadorCalculoImposto3);    
		ITRFacade.getDeclaracaoEmMemoria().getImovel().getIsento().addObservador(observadorCalculoImposto1);
		ITRFacade.getDeclaracaoEmMemoria().getImovel().getIsento().addObservador(observadorCalculoImposto2);
		ITRFacade.getDeclaracaoEmMemoria().getImovel().getIsento().addObservador(observadorCalculoImposto3);		
    }
	
	/**
	 * Fields that are only ever filled by calculation or have a default are never reported as
	 * empty: the rate, tax due, instalment count, instalment value, the base helper and any
	 * read-only field. The match is by hashCode equality with each field's hashCode.
	 */
	protected boolean testaVazio(Informacao pInfo) {
		int hashcode = pInfo.hashCode();
		if (!(hashcode == getAliquota().hashCode() || 
			  hashcode == getImpostoDevido().hashCode() || 
		  	  hashcode == getQtdCotas().hashCode() ||
			  hashcode == getValorQuota().hashCode() ||
			  hashcode == getImpostoCalculadoBase().hashCode())
			  && !pInfo.isReadOnly()) {
			return super.testaVazio(pInfo);
		} else {
			return false;
		}
	}
	
	/*
	 * Calcula a alíquota do imposto a partir do grau de utilização
	 * e da área total do imóvel
	 */
	public void calculaAliquota(Valor pGrauUtilizacao, AreaHectares pAreaTotalImovel, AreaHectares pAreaTributavel) {
		// Notifications are muted while the rate is written and fired once at the end, which
		// triggers both the tax and instalment observers.
		setAtivo(false);
		getAliquota().setObservadoresAtivos(false);        
		// An empty taxable area is tested before the use bands, so a property with no taxable area
		// gets a zero rate whatever its degree of use.
		if (pAreaTributavel.isVazio()) { 
			getAliquota().setConteudo("0,00");
		} else if (pGrauUtilizacao.comparacao("<=", "30,00")) {
			if (pAreaTotalImovel.comparacao("<=","50,0")) {
				getAliquota().setConteudo("1,00");     
			} else if (pAreaTotalImovel.comparacao(">","50,0")
					   && pAreaTotalImovel.comparacao("<=","200,0")) {
					getAliquota().setConteudo("2,00");
			} else if (pAreaTotalImovel.comparacao(">","200,0")
					   && pAreaTotalImovel.comparacao("<=","500,0")) {
					getAliquota().setConteudo("3,30");
			} else if (pAreaTotalImovel.comparacao(">","500,0")
					   && pAreaTotalImovel.comparacao("<=","1000,0")) {
					getAliquota().setConteudo("4,70");
			} else if (pAreaTotalImovel.comparacao(">","1000,0")
					   && pAreaTotalImovel.comparacao("<=","5000,0")) { 
					getAliquota().setConteudo("8,60");
			} else if (pAreaTotalImovel.comparacao(">","5000,0")) {
					getAliquota().setConteudo("20,00");
			}
		} else if (pGrauUtilizacao.comparacao(">", "30,00")
				   && pGrauUtilizacao.comparacao("<=", "50,00")) {
			if (pAreaTotalImovel.comparacao("<=","50,0")) {
				getAliquota().setConteudo("0,70");      
			} else if (pAreaTotalImovel.comparacao(">","50,0")
					   && pAreaTotalImovel.comparacao("<=","200,0")) {
					getAliquota().setConteudo("1,40");
			} else if (pAreaTotalImovel.comparacao(">","200,0")
					   && pAreaTotalImovel.comparacao("<=","500,0")) {
					getAliquota().setConteudo("2,30");
			} else if (pAreaTotalImovel.comparacao(">","500,0")
					   && pAreaTotalImovel.comparacao("<=","1000,0")) {
					getAliquota().setConteudo("3,30");
			} else if (pAreaTotalImovel.comparacao(">","1000,0")
					   && pAreaTotalImovel.comparacao("<=","5000,0")) {
					getAliquota().setConteudo("6,00");
			} else if (pAreaTotalImovel.comparacao(">","5000,0")) { 
					getAliquota().setConteudo("12,00");
			}
		} else if (pGrauUtilizacao.comparacao(">", "50,00")
				   && pGrauUtilizacao.comparacao("<=", "65,00")) {
            if (pAreaTotalImovel.comparacao("<=","50,0")) {
                getAliquota().setConteudo("0,40");      
            } else if (pAreaTotalImovel.comparacao(">","50,0")
					   && pAreaTotalImovel.comparacao("<=","200,0")) {
					getAliquota().setConteudo("0,80");
            } else if (pAreaTotalImovel.comparacao(">","200,0")
					   && pAreaTotalImovel.comparacao("<=","500,0")) {
					getAliquota().setConteudo("1,30");
            } else if (pAreaTotalImovel.comparacao(">","500,0")
					   && pAreaTotalImovel.comparacao("<=","1000,0")) {
					getAliquota().setConteudo("1,90");
            } else if (pAreaTotalImovel.comparacao(">","1000,0")
					   && pAreaTotalImovel.comparacao("<=","5000,0")) {
					getAliquota().setConteudo("3,40");
            } else if (pAreaTotalImovel.comparacao(">","5000,0")) { 
					getAliquota().setConteudo("6,40");
			}
		} else if (pGrauUtilizacao.comparacao(">", "65,00")
				   && pGrauUtilizacao.comparacao("<=", "80,00")) {
			if (pAreaTotalImovel.comparacao("<=","50,0")) {
				getAliquota().setConteudo("0,20");      
			} else if (pAreaTotalImovel.comparacao(">","50,0")
					   && pAreaTotalImovel.comparacao("<=","200,0")) {
					getAliquota().setConteudo("0,40");
			} else if (pAreaTotalImovel.comparacao(">","200,0")
					   && pAreaTotalImovel.comparacao("<=","500,0")) {
					getAliquota().setConteudo("0,60");
			} else if (pAreaTotalImovel.comparacao(">","500,0")
					   && pAreaTotalImovel.comparacao("<=","1000,0")) {
					getAliquota().setConteudo("0,85");
			} else if (pAreaTotalImovel.comparacao(">","1000,0")
					   && pAreaTotalImovel.comparacao("<=","5000,0")) {
					getAliquota().setConteudo("1,60");
			} else if (pAreaTotalImovel.comparacao(">","5000,0")) { 
					getAliquota().setConteudo("3,00");
			}
		} else if (pGrauUtilizacao.comparacao(">", "80,00")) {
			if (pAreaTotalImovel.comparacao("<=","50,0")) {
				getAliquota().setConteudo("0,03");      
			} else if (pAreaTotalImovel.comparacao(">","50,0")
					   && pAreaTotalImovel.comparacao("<=","200,0")) {
					getAliquota().setConteudo("0,07");
			} else if (pAreaTotalImovel.comparacao(">","200,0")
					   && pAreaTotalImovel.comparacao("<=","500,0")) {
					getAliquota().setConteudo("0,10");
			} else if (pAreaTotalImovel.comparacao(">","500,0")
					   && pAreaTotalImovel.comparacao("<=","1000,0")) {
					getAliquota().setConteudo("0,15");
			} else if (pAreaTotalImovel.comparacao(">","1000,0")
					   && pAreaTotalImovel.comparacao("<=","5000,0")) {
					getAliquota().setConteudo("0,30");
			} else if (pAreaTotalImovel.comparacao(">","5000,0")){ 
					getAliquota().setConteudo("0,45");
			}
		} 
		setAtivo(true);
		getAliquota().setObservadoresAtivos(true);    	
		getAliquota().disparaObservadores();
	}    
    
    /*
     * Calcula o valor da terra nua tributável, proporcional à área tributável
     */	
	public void calculaValorTerraNuaTributavel(AreaHectares pAreaTotalImovel, AreaHectares pAreaTributavel) {        
        setAtivo(false);
        getValorTerraNuaTributavel().setObservadoresAtivos(false);
        getValorTerraNuaTributavel().clear();
		// A detached Valor is used as scratch space so the intermediate four-decimal ratio never
		// reaches the sheet field or its observers.
		Valor valorTerraNuaTributavelCalculado = new Valor();
		valorTerraNuaTributavelCalculado.setConteudo(pAreaTributavel);
		valorTerraNuaTributavelCalculado.converteQtdCasasDecimais(4);
		valorTerraNuaTributavelCalculado.append('/', pAreaTotalImovel);        
		valorTerraNuaTributavelCalculado.append('*', getValorTerraNua());        
		valorTerraNuaTributavelCalculado.converteQtdCasasDecimais(2);
		// The sheet field receives the formatted text of the result, then one notification drives
		// the tax-calculation observer.
		getValorTerraNuaTributavel().setConteudo(valorTerraNuaTributavelCalculado.formatado());
        setAtivo(true);
        getValorTerraNuaTributavel().setObservadoresAtivos(true);       
        getValorTerraNuaTributavel().disparaObservadores();
	}
    
    public Valor getValorTotalImovel() {
		return valorTotalImovel;
	}

	public void setValorTotalImovel(Valor valorTotalImovel) {
		this.valorTotalImovel = valorTotalImovel;
	}
    
    public Valor getValorBenfeitorias() {
		return valorBenfeitorias;
	}

	public void setValorBenfeitorias(Valor valorBenfeitorias) {
		this.valorBenfeitorias = valorBenfeitorias;
	}

	public Valor getValorCulturas() {
		return valorCulturas;
	}

	public void setValorCulturas(Valor valorCulturas) {
		this.valorCulturas = valorCulturas;
	}
    
	public Valor getValorTerraNua() {
		return valorTerraNua;
	}

	public void setValorTerraNua(Valor valorTerraNua) {
		this.valorTerraNua = valorTerraNua;
	}

	public Valor getValorTerraNuaTributavel() {
		return valorTerraNuaTributavel;
	}

	public void setValorTerraNuaTributavel(Valor valorTerraNuaTributavel) {
		this.valorTerraNuaTributavel = valorTerraNuaTributavel;
	}
	
	public Valor getAliquota() {
		return aliquota;
	}

	public void setAliquota(Valor aliquota) {
		this.aliquota = aliquota;
	}

	public Valor getImpostoCalculado() {
		return impostoCalculado;
	}

	public void setImpostoCalculado(Valor impostoCalculado) {
		this.impostoCalculado = impostoCalculado;
	}
	
	public Valor getImpostoDevido() {
		return impostoDevido;
	}

	public void setImpostoDevido(Valor impostoDevido) {
		this.impostoDevido = impostoDevido;
	}
	
	public Valor getQtdCotas() {
		return qtdCotas;
	}

	public void setQtdCotas(Valor qtdCotas) {
		this.qtdCotas = qtdCotas;
	}

	public Valor getValorQuota() {
		return valorQuota;
	}

	public void setValorQuota(Valor valorQuota) {
		this.valorQuota = valorQuota;
	}
	
	public Valor getImpostoCalculadoBase() {
		return impostoCalculadoBase;
	}

	public void setImpostoCalculadoBase(Valor impostoCalculadoBase) {
		this.impostoCalculadoBase = impostoCalculadoBase;
	}
	
	public Valor getParamVEL20() {
		return paramVEL20;
	}

	public void setParamVEL20(Valor paramVEL20) {
		this.paramVEL20 = paramVEL20;
	}
	
	/**
	 * Clears all twelve fields, including the helper base and the parameter field.
	 */
	public void zeraValores() {
		valorTotalImovel.clear();
		valorBenfeitorias.clear();
		valorCulturas.clear();
		valorTerraNua.clear();
		valorTerraNuaTributavel.clear();
		aliquota.clear();
		impostoCalculado.clear();
		impostoDevido.clear();
		qtdCotas.clear();
		valorQuota.clear();
		impostoCalculadoBase.clear();
		paramVEL20.clear();		
	}

	/**
	 * Adds the editable inputs, bare land, instalment count and parameter field to the parent's
	 * pending-item list.
	 */
	protected List recuperarListaCamposPendencia() {
		// Retorna a lista que será usada nas pendências
		List retorno = super.recuperarListaCamposPendencia();
		retorno.add(getValorTotalImovel());
		retorno.add(getValorBenfeitorias());
		retorno.add(getValorCulturas());
		retorno.add(getValorTerraNua());
		retorno.add(getQtdCotas());
		retorno.add(getParamVEL20());
		return retorno;
	}
        
    /**
     * Names the panel class by string so the sheet can be matched to its screen.
     */
    public String getClasseFicha() {
        return PainelCalculoImposto.class.getName();
    }

    /**
     * No tab name and no dashboard title are supplied for this sheet; both methods return null.
     */
    public String getNomeAba() {
        return null;
    }

    public String getTituloFichaDashboard() {
        return null;
    }
}
